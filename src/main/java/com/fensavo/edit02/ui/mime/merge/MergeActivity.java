/*
 * Previews two videos together and merges them into one video file with FFmpeg. initView reads two
 * paths from the intent. On an io thread it compares the two videos' pixel sizes, and if they
 * differ it re-encodes the second video to the first one's size, then rebuilds the preview with
 * the new file. The radio group switches between a horizontal and a vertical preview layout, and
 * each switch reinflates the layout and rebinds both players. After the user confirms, submit runs
 * the merge command with the chosen layout mode, saves the result to the album, records it under
 * the key and closes the activity.
 */
package com.fensavo.edit02.ui.mime.merge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ThreadUtils;
import com.example.videoedit.utils.VideoTimeUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.frank.ffmpeg.util.FFmpegUtil;
import com.google.android.exoplayer2.ui.PlayerView;
import com.gyf.immersionbar.ImmersionBar;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityMergeBinding;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.fensavo.edit02.utils.VideoPlayer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class MergeActivity extends WrapperBaseActivity<VbvActivityMergeBinding, BasePresenter>
        implements VideoPlayer.OnProgressUpdateListener {


    /**
     * The dialog is built once from this builder in initView, and startFfmpeg later changes its
     * title and progress through the builder while it is shown.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    /**
     * Only indices 0 and 1 are ever read, so the list must hold at least two paths; index 1 may
     * later be replaced by the resized copy.
     */
    private List<String> paths;

    /**
     * Each player drives one of the two preview views and lives as long as the activity; both are
     * released in onDestroy.
     */
    private VideoPlayer mVideoPlayer, mVideoPlayer2;
    //视频是否正在播放
    private boolean isVideoPlaying;
    /**
     * After a merge, this key is handed with the output path to VTBVvbStringUtils.insert.
     */
    private String mKey;
    /**
     * The merge run's subscription, disposed in onDestroy so a run still going stops with the
     * screen.
     */
    private Disposable mergeDisposable;

    /**
     * 启动当前Activity
     */
    public static void startActivity(Context context, ArrayList<String> paths, String key) {
        // The extra names "paths" and "key" must match the ones initView reads back.
        Intent intent = new Intent(context, MergeActivity.class);
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_merge);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_merge));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        paths = getIntent().getStringArrayListExtra("paths");
        mKey = getIntent().getStringExtra("key");

        // The size check does its work on an io thread, so initView goes on to create the dialog
        // and the players without waiting for it.
        resizeSecond();

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        mVideoPlayer = new VideoPlayer(this);
        mVideoPlayer2 = new VideoPlayer(this);
        // This builds the first preview to match the default isHorizontal value of true; it has to
        // come after both players exist because it binds them.
        setHor(true);

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        // The checked button id picks the layout; any other id leaves the preview unchanged.
        binding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_hor) {
                    setHor(true);
                } else if (checkedId == R.id.rb_ver) {
                    setHor(false);
                }
            }
        });
    }

    /**
     * 布局
     */
    private int[] layout_2 = {R.layout.vbv_scale_one_hor, R.layout.vbv_scale_one_ver};

    /**
     * Decides the layout mode passed to the merge: true gives 1, false gives 2.
     */
    private Boolean isHorizontal = true;
    /**
     * These references are replaced each time setHor inflates a new layout.
     */
    private PlayerView playerView, playerView2;

    /**
     * Both branches differ only in which layout_2 entry is inflated (0 for horizontal, 1 for
     * vertical); the views are looked up by the same ids in either one.
     */
    private void setHor(boolean horizontal) {
        isHorizontal = horizontal;
        if (horizontal) {
            View contentPreviewView = getLayoutInflater()
                    .inflate(layout_2[0], binding.layout_2, false);
            playerView = contentPreviewView.findViewById(R.id.playerView);
            playerView2 = contentPreviewView.findViewById(R.id.playerView2);
            // The old preview is cleared first so the container holds exactly one preview layout.
            binding.layout_2.removeAllViews();
            binding.layout_2.addView(contentPreviewView);
        } else {
            View contentPreviewView = getLayoutInflater()
                    .inflate(layout_2[1], binding.layout_2, false);
            playerView = contentPreviewView.findViewById(R.id.playerView);
            playerView2 = contentPreviewView.findViewById(R.id.playerView2);
            binding.layout_2.removeAllViews();
            binding.layout_2.addView(contentPreviewView);
        }
        // Rebinding and reloading from paths is also how a resized second video reaches the
        // preview after resizeSecond ends.
        initVideo();
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The merge only starts from confirm; cancel does nothing.
                DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        startFfmpeg();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.iv_play:
                // 播放/暂停
                playPause();
                break;
        }
    }

    private void initVideo() {


        // The same two players move from the old views to the newly inflated ones.
        playerView.setPlayer(mVideoPlayer.getPlayer());
        playerView2.setPlayer(mVideoPlayer2.getPlayer());
        //初始化播放资源
        mVideoPlayer.initMediaSource(MergeActivity.this, paths.get(0));
        mVideoPlayer2.initMediaSource(MergeActivity.this, paths.get(1));
    }

    /**
     * Both players are toggled together and the decision is taken from the first player's state.
     * play(!isPlaying()) inverts each player's own state, so a playing player gets play(false).
     */
    private void playPause() {
        isVideoPlaying = !mVideoPlayer.isPlaying();
        if (mVideoPlayer.isPlaying()) {
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            mVideoPlayer2.play(!mVideoPlayer2.isPlaying());
            // The icon shows play after pausing and pause after starting.
            binding.ivPlay.setImageResource(R.mipmap.vbv_icon_play_play);
        } else {
            // Before resuming, each player seeks to the position it already holds.
            mVideoPlayer.seekTo(mVideoPlayer.getPlayer().getCurrentPosition());
            mVideoPlayer2.seekTo(mVideoPlayer2.getPlayer().getCurrentPosition());
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            mVideoPlayer2.play(!mVideoPlayer2.isPlaying());
            binding.ivPlay.setImageResource(R.mipmap.vbv_icon_play_pause);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null checks cover a destroy that happens before initView has created the players.
        if (mVideoPlayer != null) mVideoPlayer.release();
        if (mVideoPlayer2 != null) mVideoPlayer2.release();
        if (mergeDisposable != null) {
            mergeDisposable.dispose();
            dialog.dismiss();
        }
    }

    /**
     * These listener callbacks are required by VideoPlayer.OnProgressUpdateListener and are left
     * empty here.
     */
    @Override
    public void onFirstTimeUpdate(long duration, long currentPosition) {

    }

    @Override
    public void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {

    }


    /**
     * Example: if the first video is 1280x720 and the second is 1920x1080, the second is
     * re-encoded at 1280x720 into a timestamp-named .mp4 file. If both sizes match, or any size
     * cannot be read or parsed, the method returns and the paths are left as they are; so are
     * they if the re-encode fails.
     */
    private void resizeSecond() {
        // One retriever is reused for both files by calling setDataSource a second time.
        FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();

        // Observable.just(1) only serves to run the block on an io thread; the subscriber ignores
        // every event, so an error thrown outside the try block goes unreported.
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer ignored) throws Exception {
                        int w;
                        int h;
                        try {
                            retriever.setDataSource(paths.get(0));
                            w = Integer.valueOf(retriever.extractMetadata("video_width"));
                            h = Integer.valueOf(retriever.extractMetadata("video_height"));

                            retriever.setDataSource(paths.get(1));
                            int w2 = Integer.valueOf(retriever.extractMetadata("video_width"));
                            int h2 = Integer.valueOf(retriever.extractMetadata("video_height"));
                            if (w == w2 && h == h2) {//尺寸一样 无需处理
                                return;
                            }
                        } catch (Exception e) {
                            // Sizes could not be read: leave the second video as it is
                            return;
                        } finally {
                            retriever.release();
                        }
                        final String outpath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator
                                + VideoTimeUtils.currentDateParserLong() + ".mp4";
                        // -y overwrites an existing output file and -s forces the second video to
                        // the first video's width and height; libx264 and aac re-encode the video
                        // and audio.
                        final String[] commands = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -vcodec libx264 -acodec aac -s %dx%d -preset superfast %s", paths.get(1), w, h, outpath);


                        // executeSync blocks this io thread until FFmpeg finishes, and its
                        // callbacks switch to the UI thread for any view work.
                        FFmpegHandler handler = new FFmpegHandler(null);
                        // If no command array is produced, nothing runs and the paths stay
                        // unchanged.
                        if (null != commands) {
                            handler.executeSync(commands, new OnHandleListener() {
                                @Override
                                public void onBegin() {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showLoadingDialog();
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int progress, int duration) {
                                }

                                @Override
                                public void onMsg(String message) {
                                }

                                @Override
                                public void onEnd(int result, String message) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideLoadingDialog();
                                            // On success onEnd swaps in the resized file, then
                                            // rebuilds the horizontal preview so the players load
                                            // the new path; a failed resize leaves the second video
                                            // as it is, as when the sizes cannot be read.
                                            if (result == 0) {
                                                paths.set(1, outpath);
                                                setHor(true);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer ignored) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * This builds the output path and the merge command on an io thread and runs them
     * synchronously, with progress shown in the shared dialog.
     */
    private void startFfmpeg() {

        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer ignored) throws Exception {

                        // The output name is the save name built from the merge title plus a
                        // timestamp, placed in the app's base folder with an .mp4 extension.
                        final String outpath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator
                                + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_merge))
                                + VideoTimeUtils.currentDateParserLong() + ".mp4";

                        // The mode follows isHorizontal: 1 for the horizontal layout, 2 for the
                        // vertical one.
                        final String[] commands = FFmpegUtil.multiVideo(paths.get(0),
                                paths.get(1),
                                outpath, !isHorizontal ? 2 : 1);


                        FFmpegHandler handler = new FFmpegHandler(null);
                        if (null != commands) {
                            handler.executeSync(commands, new OnHandleListener() {
                                @Override
                                public void onBegin() {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The title is set once FFmpeg reports that it has
                                            // begun.
                                            builder.setTitle(getString(R.string.vbv_title_merge));
                                        }
                                    });

                                }

                                @Override
                                public void onProgress(final int progress, final int duration) {
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Each progress report from FFmpeg is posted to the UI
                                            // thread before it updates the dialog.
                                            builder.setProgress(progress);
                                        }
                                    });
                                }

                                @Override
                                public void onMsg(String message) {
                                }

                                @Override
                                public void onEnd(int result, String message) {
                                    // A failed merge goes to onError below, which tells the user.
                                    if (result != 0) {
                                        throw new RuntimeException(message);
                                    }
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The dialog is closed and the file is saved to the
                                            // album and recorded under mKey, then the activity
                                            // finishes and returns to its caller.
                                            dialog.dismiss();
                                            //保存到相册
                                            VtbFileUtil.saveVideoToAlbum(mContext,
                                                    outpath);
                                            VTBVvbStringUtils.insert(mContext, mKey, outpath);
                                            finish();
                                        }
                                    });
                                }
                            });
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog appears on subscription, before the io work starts, so it
                        // covers the whole merge.
                        mergeDisposable = d;
                        dialog.show();
                    }

                    @Override
                    public void onNext(Integer ignored) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_merge)));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}

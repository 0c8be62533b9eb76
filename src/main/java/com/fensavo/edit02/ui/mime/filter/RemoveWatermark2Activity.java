/*
 * Lets the user preview a video, drag a rectangle over a watermark and re-encode the clip with an
 * FFmpeg delogo filter over that rectangle. initView reads the path and key extras, builds the
 * progress dialog and calls initPlayer. initPlayer checks that the file exists, wires a
 * VideoPlayer into the crop view and sizes the crop bounds from the video's width, height and
 * rotation metadata. The player reports positions back through onFirstTimeUpdate and
 * onProgressUpdate, which drive the seek bar and time labels. Submitting asks for confirmation.
 * Then startFfmpeg runs the command off the main thread and, on a non-empty output path, saves it
 * to the album, records it under the key and closes the screen.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.google.android.exoplayer2.Player;
import com.gyf.immersionbar.ImmersionBar;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityRemoveWatermark2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.fensavo.edit02.utils.VideoPlayer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class RemoveWatermark2Activity extends WrapperBaseActivity<VbvActivityRemoveWatermark2Binding, BasePresenter> implements VideoPlayer.OnProgressUpdateListener {

    private int mode = 1;
    private String videoPath;//原视频路径
    /**
     * Key passed in through startActivity; after a successful run it is handed to
     * VTBVvbStringUtils.insert together with the output path.
     */
    private String mKey;

    /**
     * The extra names "videoPath" and "key" must match the ones read back in initView. The path
     * should point to an existing local file, because initPlayer finishes the activity otherwise.
     */
    public static void startActivity(Context context, String path, String key) {
        Intent intent = new Intent(context, RemoveWatermark2Activity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    /**
     * Created once in initView from the builder. The builder is kept as a field because the title
     * and progress are set through it while the dialog is showing.
     */
    private FFmepgProgressDialog dialog;
    private FFmepgProgressDialog.Builder builder;
    /**
     * The running encode, disposed in onDestroy so its result never reaches a destroyed screen.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_remove_watermark_2);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    private boolean isVideoPlaying;
    /**
     * Assigned in initPlayer only when the file exists; the seek listener and onDestroy check it
     * for null before use.
     */
    private VideoPlayer mVideoPlayer;

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_remove_watermark));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        // initPlayer may call finish() and return early when the file is missing, leaving
        // mVideoPlayer null.
        initPlayer(videoPath);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seek, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks only when the drag ends, not on every progress change. The bar's max and
            // progress are set from the player's own duration and positions, so the progress value
            // can be passed to seekTo unchanged.
            public void onStopTrackingTouch(SeekBar seek) {
                if (seek.isPressed()) {
                    if (mVideoPlayer != null) {
                        mVideoPlayer.seekTo(seek.getProgress());
                    }
                }
            }
        });

    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            // The encode starts only after the user confirms; cancel does nothing.
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01),
                    new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            startFfmpeg();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
        } else if (id == R.id.mIvPlay) {
            playPause();
        }
    }


    /**
     * If reading the metadata or the crop rectangle throws, this returns before anything is shown.
     * Otherwise it pauses playback, shows the dialog and runs the command on an IO thread, and the
     * result path comes back on the main thread.
     */
    private void startFfmpeg() {
        int waterX;//水印的左上角的x坐标
        int waterY;//水印的左上角的y坐标
        int waterWidth;//水印的宽度
        int waterHeight;//水印的高度
        try {
            FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever(); //实例化FFmpegMediaMetadataRetriever对象
            mediaMetadataRetriever.setDataSource(videoPath);
            int videoW = Integer.valueOf(mediaMetadataRetriever.extractMetadata("video_width")); //获取视频宽度
            int videoH = Integer.valueOf(mediaMetadataRetriever.extractMetadata("video_height"));//获取视频高度
            String rotate = mediaMetadataRetriever.extractMetadata("rotate");
            mediaMetadataRetriever.release();
            if (rotate != null && Integer.valueOf(rotate) % 180 != 0) {
                int stored = videoW;
                videoW = videoH;
                videoH = stored;
            }

            // The rectangle goes to delogo kept one pixel inside the upright frame (ffmpeg turns the
            // picture upright first), as delogo refuses a box touching an edge. For example, left 40, top 20, right 240, bottom 80 gives x=40, y=20,
            // w=200, h=60.
            Rect rect = binding.mCropVideoView.getCropRectOn();
            waterX = Math.max(1, rect.left);
            waterY = Math.max(1, rect.top);
            waterWidth = Math.min(rect.right, videoW - 1) - waterX;
            waterHeight = Math.min(rect.bottom, videoH - 1) - waterY;

            VtbLogUtil.e("----------------------------", "waterX=" + waterX);
            VtbLogUtil.e("----------------------------", "waterY=" + waterY);
            VtbLogUtil.e("----------------------------", "waterWidth=" + waterWidth);
            VtbLogUtil.e("----------------------------", "waterHeight=" + waterHeight);
        } catch (Exception e) {
            return;
        }

        mVideoPlayer.play(false);
        builder.setTitle(getString(R.string.vbv_title_remove_watermark));
        dialog.show();
        disposable = Observable.<String>create(emitter -> {
            try {
                // The output goes in the app's base folder, named from the title plus the current
                // date string and ".mp4". An exception from here on lands in the catch below,
                // which emits an empty string.
                String desPath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name))
                        + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_remove_watermark)) + VTBTimeUtils.getNowDate() + ".mp4";

                // The placeholders are filled in order: input path, x, y, w, h, output path.
                // delogo takes the rectangle's top-left corner and its size.
                String cmd = "ffmpeg -i %s -filter_complex delogo=x=%d:y=%d:w=%d:h=%d %s";

                String[] ffmpegCmd = VTBVvbStringUtils.getFFmpegCmd(cmd,
                        videoPath, waterX, waterY, waterWidth, waterHeight, desPath);
                // executeSync blocks this IO thread until FFmpeg returns. Each progress value is
                // posted to the UI thread before it touches the dialog builder.
                new FFmpegHandler(null).executeSync(ffmpegCmd,
                        new OnHandleListener() {
                            @Override
                            public void onBegin() {

                            }

                            @Override
                            public void onProgress(int progress, int duration) {
                                VtbLogUtil.e("--------------------", progress + "onProgress" + duration);
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        builder.setProgress(progress);
                                    }
                                });
                            }

                            @Override
                            public void onMsg(String msg) {
                            }

                            @Override
                            public void onEnd(int resultCode, String resultMsg) {
                                VtbLogUtil.e("--------------------", "onEnd");
                                if (resultCode != 0) {
                                    throw new RuntimeException(resultMsg);
                                }
                            }
                        });
                // Emitted only when FFmpeg succeeded; a nonzero result code throws from onEnd
                // into the catch below.
                emitter.onNext(desPath);

            } catch (Exception e) {
                e.printStackTrace();
                // An empty string marks failure for the subscriber, which then shows the error
                // toast and keeps the screen open.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String desPath) throws Exception {
                        // Runs on the main thread through observeOn; the dialog is dismissed on
                        // both outcomes.
                        dialog.dismiss();
                        if (!StringUtils.isEmpty(desPath)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------", desPath);
                            VtbFileUtil.saveVideoToAlbum(mContext, desPath);
                            VTBVvbStringUtils.insert(mContext, mKey, desPath);
                            // The screen closes only after the video is saved to the album and
                            // recorded under mKey.
                            finish();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04),
                                    getString(R.string.vbv_title_remove_watermark)));
                        }
                    }
                });
    }

    /**
     * When the file is missing, this shows a toast, sets RESULT_CANCELED and finishes without
     * creating a player. Otherwise the crop view gets the underlying player to render. This
     * activity is registered for position callbacks before fetchVideoInfo sizes the crop bounds.
     */
    private void initPlayer(String path) {
        if (!new File(path).exists()) {
            Toast.makeText(this, "File doesn't exists", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mVideoPlayer = new VideoPlayer(this);
        binding.mCropVideoView.setPlayer(mVideoPlayer.getPlayer());
        mVideoPlayer.initMediaSource(this, path);
        mVideoPlayer.setUpdateListener(this);
        fetchVideoInfo(path);
    }

    /**
     * Width, height and rotation are read as strings and parsed with Integer.valueOf, which throws
     * if the width or height is absent or not a number; a clip without rotation metadata counts
     * as upright (0). initBounds receives the stored width and height together with the angle,
     * not swapped for rotation.
     */
    private void fetchVideoInfo(String path) {
        FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever(); //实例化FFmpegMediaMetadataRetriever对象
        mediaMetadataRetriever.setDataSource(new File(path).getAbsolutePath());
        int videoW = Integer.valueOf(mediaMetadataRetriever.extractMetadata("video_width")); //获取视频宽度
        int videoH = Integer.valueOf(mediaMetadataRetriever.extractMetadata("video_height"));//获取视频高度
        String rotate = mediaMetadataRetriever.extractMetadata("rotate");//尝试获取视频的角度
        mediaMetadataRetriever.release();
        int rotation = rotate == null ? 0 : Integer.valueOf(rotate);
        binding.mCropVideoView.initBounds(videoW, videoH, rotation);
    }


    /**
     * Toggles playback and switches the icon to the opposite state. Before resuming, it seeks to
     * the player's current position and then starts playing.
     */
    private void playPause() {
        if (mVideoPlayer.isPlaying()) {
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.mIvPlay.setImageResource(R.mipmap.vbv_icon_play_play);
        } else {
            mVideoPlayer.seekTo(mVideoPlayer.getPlayer().getCurrentPosition());
            mVideoPlayer.play(!mVideoPlayer.isPlaying());
            binding.mIvPlay.setImageResource(R.mipmap.vbv_icon_play_pause);
        }
    }

    /**
     * Last position handled by onProgressUpdate. A callback repeating the same position is
     * ignored, so the bar and label change only when playback moves.
     */
    private long currentP = 0;

    @Override
    public void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {
        try {
            if (currentP != currentPosition) {
                currentP = currentPosition;
                // At or past the end with repeat mode 0 (off), the bar, the label and the player
                // are reset to the start and paused. With any other repeat mode the end position
                // is simply shown.
                if (currentPosition >= duration) {
                    // repeat mode off: rewind and stop at the end
                    if (mVideoPlayer.getPlayer().getRepeatMode() == Player.REPEAT_MODE_OFF) {
                        binding.seekBar.setProgress(0);
                        binding.spend.setText("00:00");
                        mVideoPlayer.seekTo(0L);
                        mVideoPlayer.play(false);
                        binding.mIvPlay.setImageResource(R.mipmap.vbv_icon_play_play);
                    } else {
                        binding.seekBar.setProgress((int) currentPosition);
                        binding.spend.setText(VTBVvbStringUtils.getFileDurationStr((int) currentPosition));
                    }
                } else {
                    binding.seekBar.setProgress((int) currentPosition);
                    binding.spend.setText(VTBVvbStringUtils.getFileDurationStr((int) currentPosition));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirstTimeUpdate(long duration, long currentPosition) {
        try {
            // The duration is cast to int because SeekBar.setMax takes an int. A duration above
            // Integer.MAX_VALUE would wrap.
            int mediaDuration = (int) duration;
            binding.seekBar.setMax(mediaDuration);
            binding.duration.setText(VTBVvbStringUtils.getFileDurationStr(mediaDuration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player only if initPlayer created it, and stops a running encode and
        // closes its progress dialog.
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        dialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true, so pressing it does not close this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //假如是返回键
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

/*
 * Lets the user draw a rectangle on a playing video and writes that region to a new MP4 with
 * FFmpeg. The caller passes the video path and a key through startActivity. initView reads them,
 * builds the player, attaches it to the crop view and sizes the crop bounds from the file's width,
 * height and rotation. Player callbacks drive the seek bar and time labels in milliseconds. The
 * seek bar, play button and ratio buttons feed back into the player and crop view. Confirming the
 * submit dialog pauses playback and crops on an IO thread, then saves, records and closes on the
 * main thread.
 */
package com.fensavo.edit02.ui.mime.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityVideoCropping2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.fensavo.edit02.utils.VideoPlayer;
import com.google.android.exoplayer2.Player;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class VideoCropping2Activity extends WrapperBaseActivity<VbvActivityVideoCropping2Binding, BasePresenter> implements VideoPlayer.OnProgressUpdateListener {

    private String videoPath;
    private VideoPlayer mVideoPlayer;
    /**
     * Last position handled by onProgressUpdate, compared against each new callback.
     */
    private long lastPosition = 0;
    /**
     * Key from the caller, handed to VTBVvbStringUtils.insert together with the output path after
     * a successful save.
     */
    private String mKey;

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;
    private FFmpegHandler ffmpegHandler;
    /**
     * The crop run's subscription, disposed in onDestroy so a run still going stops with the screen.
     */
    private Disposable exportDisposable;

    public static void startActivity(Context context,
                                     String videoPath,
                                     String key) {
        Intent intent = new Intent(context, VideoCropping2Activity.class);
        // These extra names must match the ones read back in initView.
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_cropping_2);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_cropping_region));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        // This must run after the extras are read. If the file is missing, the activity finishes
        // and mVideoPlayer stays null.
        initPlayer(videoPath);
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // r1 frees the crop rectangle, and the others lock it to a width:height ratio; for
                // example, r5 gives 9:16 portrait and r6 gives 16:9 landscape.
                if (checkedId == R.id.r1 ) {
                    binding.mCropVideoView.setFixedAspectRatio(false);
                } else if (checkedId == R.id.r2 ) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(1,1);
                } else if (checkedId == R.id.r3 ) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(3,4);
                }else if (checkedId == R.id.r4) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(4,3);
                } else if (checkedId == R.id.r5) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(9,16);
                }else if (checkedId == R.id.r6) {
                    binding.mCropVideoView.setFixedAspectRatio(true);
                    binding.mCropVideoView.setAspectRatio(16,9);
                }
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seek, int progress,
                                          boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seek) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seek) {
                // This seeks only while the bar is pressed by the user. The progress is in
                // milliseconds because onFirstTimeUpdate set the maximum to the duration.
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
        int itemId = view.getId();
        if (itemId == R.id.mIvPlay) {
            playPause();
        }else if(itemId == R.id.tv_submit){
            // Cropping starts only after the user confirms; cancel does nothing.
            DialogUtil.showConfirmRreceiptDialog(mContext,"",getString(R.string.vbv_hint_55),new ConfirmDialog.OnDialogClickListener(){
                @Override
                public void confirm() {
                    cutVideo();
                }
                @Override
                public void cancel() { }
            });

        }
    }

    /**
     * @param path 为本地视频的路径
     */
    private void initPlayer(String path) {
        File videoFile = new File(path);
        if (!videoFile.exists()) {
            Toast.makeText(VideoCropping2Activity.this, "File doesn't exists", Toast.LENGTH_SHORT)
                    .show();
            // Returning here skips player creation, which is why onDestroy checks for null.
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
    * 获取视频的信息:宽高和旋转角度
    */
    private void fetchVideoInfo(String path){
        FFmpegMediaMetadataRetriever fFmpegMediaMetadataRetriever = new FFmpegMediaMetadataRetriever();
        File file = new File(path);
        fFmpegMediaMetadataRetriever.setDataSource(file.getAbsolutePath());
        int videoWidth = Integer.valueOf(fFmpegMediaMetadataRetriever.extractMetadata("video_width"));
        int videoHeight = Integer.valueOf(fFmpegMediaMetadataRetriever.extractMetadata("video_height"));
        // Each value is parsed straight from the metadata, so an absent or non-numeric entry makes
        // Integer.valueOf throw. The three values go to the crop view unchanged.
        int rotate = Integer.valueOf(fFmpegMediaMetadataRetriever.extractMetadata("rotate"));
        fFmpegMediaMetadataRetriever.release();
        binding.mCropVideoView.initBounds(videoWidth,videoHeight,rotate);
    }

    private void playPause() {
        // play(!isPlaying()) resolves to play(false) in this branch and play(true) in the other,
        // so each tap toggles. The icon shows the action the next tap will take.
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
     * 更新播放进度
     */
    @Override
    public void onProgressUpdate(long currentPosition, long duration, long bufferedPosition) {
        VtbLogUtil.e("--------------------------","currentPosition="+currentPosition+"duration="+duration);
        // Any exception from the view updates is printed and swallowed, so a progress tick cannot
        // end the activity.
        try{
            if (lastPosition != currentPosition) {//去掉onProgressUpdate连续相同的回调
                lastPosition = currentPosition;
                // At the end with repeat off, playback rewinds to 0, pauses and shows the play
                // icon. With repeat on, the position is shown as usual. For example, position
                // 10000 with duration 10000 and repeat off resets the label to 00:00.
                if (currentPosition >= duration) {
                    // 0: repeat mode off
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置播放的时间范围
     */
    @Override
    public void onFirstTimeUpdate(long duration, long currentPosition) {
        // The millisecond duration is cast to int for the seek bar maximum, so later progress
        // values and seekTo calls share that unit.
        int durationMs = (int) duration;
        try{
            binding.seekBar.setMax(durationMs);
            binding.duration.setText(VTBVvbStringUtils.getFileDurationStr(durationMs));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            // The player is released only if initPlayer got far enough to create it.
            mVideoPlayer.release();
        }
        if (exportDisposable != null) {
            exportDisposable.dispose();
            dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here, so the hardware back button does not close this
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void cutVideo(){
        // Playback is paused before cropping, and the progress dialog stays up until the result
        // reaches the main thread.
        mVideoPlayer.play(false);
        builder.setTitle(getString(R.string.vbv_title_cropping_region));
        dialog.show();
        exportDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // The output goes to the app's base folder, named from the cropping title
                        // plus the current date, with an .mp4 extension.
                        String savePath = VtbFileUtil.getBaseFilePath(mContext,getString(R.string.file_name)) + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_cropping_region)) + VTBTimeUtils.getNowDate() + ".mp4";
                        Rect cropRect = binding.mCropVideoView.getCropRect();
                        // FFmpeg's crop filter takes w:h:x:y, filled here with the crop
                        // rectangle's right, bottom, left and top in that order. -y lets FFmpeg
                        // overwrite an existing output file.
                        String[] cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -strict -2 -vf crop=%d:%d:%d:%d:exact=0 -preset superfast %s", videoPath, cropRect.right, cropRect.bottom, cropRect.left, cropRect.top, savePath);
                        ffmpegHandler = new FFmpegHandler(null);
                        ffmpegHandler.executeSync(cmd, new OnHandleListener() {
                            @Override
                            public void onBegin() {
                            }

                            @Override
                            public void onMsg(String message) {
                            }

                            @Override
                            public void onProgress(int progress, int duration) {
                                VtbLogUtil.e("--------------------",progress+"onProgress"+duration);
                                // Progress is posted to the UI thread before the dialog builder is
                                // touched.
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        builder.setProgress(progress);
                                    }
                                });
                            }

                            // 指令执行结束
                            @Override
                            public void onEnd(int resultCode, String resultMessage) {
                                VtbLogUtil.e("--------------------","onEnd");
                                if (resultCode != 0) {
                                    throw new RuntimeException(resultMessage);
                                }
                            }
                        });

                        // The path is emitted once executeSync returns. A failed run throws from
                        // onEnd, so like anything else above that throws it emits an empty string.
                        emitter.onNext(savePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext("");
                    }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        dialog.dismiss();
                        // A non-empty path counts as success: it is passed to saveVideoToAlbum,
                        // recorded under mKey, and the screen closes. An empty path shows the
                        // failure toast with the cropping title filled in.
                        if(!StringUtils.isEmpty(path)){
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------",path);
                            VtbFileUtil.saveVideoToAlbum(mContext,path);
                            VTBVvbStringUtils.insert(mContext,mKey,path);
                            finish();
                        }else{
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04),getString(R.string.vbv_title_cropping_region)));
                        }
                    }
                });

    }
}

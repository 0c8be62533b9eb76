/*
 * Plays the chosen video on a TextureView through a MediaPlayer and lets the user turn the preview
 * in 90-degree steps, then writes a rotated copy with FFmpeg. The `rotate` field links the two
 * halves: clicks on the rotate button change it and the view's rotation, and mergeVideo reads it
 * to choose the FFmpeg filter. Playback starts only after the surface exists:
 * onSurfaceTextureAvailable calls playVideo, which prepares the player asynchronously, and
 * onPrepared then starts it. A one-second interval subscription copies the player position into
 * the seek bar and time label while the video plays. On a successful save, the output is added to
 * the album, recorded under the caller's key, and the screen closes.
 */
package com.fensavo.edit02.ui.mime.filter;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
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
import com.fensavo.edit02.databinding.VbvActivityVideoRotate2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * 描述：视频旋转
 */
public class VideoRotate2Activity extends WrapperBaseActivity<VbvActivityVideoRotate2Binding, BasePresenter>
        implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener {

    /**
     * Created in playVideo once the texture surface exists, and released and set to null before
     * playVideo makes the next one and in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    private TextureView mTextureView;
    private boolean mIsVideoSizeKnown = false;
    private boolean mIsVideoReadyToBePlayed = false;
    private String videoPath;
    /**
     * Always 0, 90, 180 or 270 degrees; it drives both the preview rotation and the filter chosen
     * in mergeVideo.
     */
    private int rotate = 0;
    private String mKey;
    /**
     * Wraps the SurfaceTexture last handed to playVideo; each call wraps the texture it is given,
     * which is a new one when the view has recreated its surface.
     */
    private Surface surf;

    /**
     * The extras "videoPath" and "key" are read back under the same names in initView.
     */
    public static void startActivity(Context context, String videoFilePath, String key) {
        Intent intent = new Intent(context, VideoRotate2Activity.class);
        intent.putExtra("videoPath", videoFilePath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_rotate_2);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_rotate));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        // videoPath is both the player's data source and the FFmpeg input; mKey is passed to
        // VTBVvbStringUtils.insert after a successful save.
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        mTextureView = binding.textureView;
        // Nothing plays until this listener receives onSurfaceTextureAvailable, because the player
        // needs a Surface built from that texture.
        mTextureView.setSurfaceTextureListener(this);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                // isPressed limits seeking to a drag by the user; progress is in milliseconds
                // because onPrepared sets the bar's max to the duration.
                if (seekbar.isPressed() && mMediaPlayer != null) {
                    mMediaPlayer.seekTo(seekbar.getProgress());
                }
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        // Play and pause swap visibility, so only the button for the next action is shown.
        if (id == R.id.ic_play) {
            mMediaPlayer.start();
            binding.icPlay.setVisibility(View.GONE);
            binding.icPause.setVisibility(View.VISIBLE);
        } else if (id == R.id.ic_pause) {
            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
            mMediaPlayer.pause();
        } else if (id == R.id.iv_rotate) {
            // Cycles 0→90→180→270→0; at 270, adding 90 gives 360, which is above 270 and resets to
            // 0. Only the view turns here; the file is rewritten on submit.
            rotate += 90;
            if (rotate > 270) {
                rotate = 0;
            }
            mTextureView.setRotation(rotate);
        } else if (id == R.id.tv_submit) {
            // An unrotated video is refused with a toast, so this handler never starts a merge
            // with rotate at 0.
            if (rotate == 0) {
                ToastUtils.showShort(getString(R.string.vbv_toast_11));
                return;
            }
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    //1.合并文件
                    mergeVideo();
                }

                @Override
                public void cancel() {
                }
            });
        }
    }

    //禁用返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this screen; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void playVideo(SurfaceTexture surface) {
        // Clears the readiness flags and releases the old player before a new one replaces it.
        doCleanUp();
        releaseMediaPlayer();
        try {

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(videoPath);
            surf = new Surface(surface);
            mMediaPlayer.setSurface(surf);
            // Preparation finishes in the background; onPrepared then sets the seek bar's range
            // and starts playback.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            //显示播放按钮
            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
            binding.seekBar.setMin(0);
            binding.seekBar.setProgress(0);
            // Starts, or restarts, the position poller for this player.
            setObservable();
        } catch (Exception e) {
            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_rotate)));
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        playVideo(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves the SurfaceTexture unreleased by the view; a texture the view
        // makes later comes back through onSurfaceTextureAvailable.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Puts the controls back to their start state once playback reaches the end.
        binding.icPause.setVisibility(View.GONE);
        binding.icPlay.setVisibility(View.VISIBLE);
        binding.spend.setText("00:00");
        binding.seekBar.setProgress(0);
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        // The duration is in milliseconds; using it as the bar's max makes progress equal to
        // player position, e.g. 65000 ms of a 120000 ms clip.
        int duration = mediaplayer.getDuration();
        binding.seekBar.setMax(duration);
        binding.duration.setText(VTBVvbStringUtils.getFileDurationStr(duration));
        mIsVideoReadyToBePlayed = true;
        if (mIsVideoReadyToBePlayed) {
            startVideoPlayback();
        }
    }

    /**
     * Poll period in milliseconds for setObservable.
     */
    private long preTime = 1000;

    private void setObservable() {
        // Disposes any earlier poller first, so only one interval runs at a time.
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
        observable = Observable
                .interval(preTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // Updates happen only while playing, so a paused video keeps its last
                        // shown position.
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            VtbLogUtil.e("------------------------", "Observable==" + mMediaPlayer.getCurrentPosition());
                            binding.seekBar.setProgress(mMediaPlayer.getCurrentPosition());
                            binding.spend.setText(VTBVvbStringUtils.getFileDurationStr(mMediaPlayer.getCurrentPosition()));
                        }
                    }
                });
    }

    /**
     * The position poller; it is replaced in setObservable and disposed in onDestroy.
     */
    Disposable observable = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player before disposing the poller; the poller's null check on mMediaPlayer
        // then skips any tick that is still queued.
        releaseMediaPlayer();
        doCleanUp();
        if (observable != null) {
            observable.dispose();
        }
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void doCleanUp() {
        mIsVideoReadyToBePlayed = false;
        mIsVideoSizeKnown = false;
    }


    private void startVideoPlayback() {
        mMediaPlayer.start();
        binding.icPlay.setVisibility(View.GONE);
        binding.icPause.setVisibility(View.VISIBLE);
    }


    /**
     * Shows a loading dialog, builds and runs the FFmpeg command on an IO thread, and emits the
     * output path, or "" after an exception, to a main-thread subscriber that finishes the save.
     */
    public void mergeVideo() {
        //创建进度提示器
        showLoadingDialog();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    String baseFilePath = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name));
                    // The output file sits in the app's base folder and is named from the save
                    // name plus the current time, with an .mp4 extension.
                    String path = baseFilePath + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_rotate)) + VTBTimeUtils.currentDateParserLong() + ".mp4";
                    VtbLogUtil.e("-------------------", rotate + "");
                    String cmdStr;
                    // 90 uses transpose=1 (a clockwise quarter turn, matching the view's positive
                    // rotation), 180 flips both axes, and 270 uses transpose=2
                    // (counter-clockwise); 0 copies both streams without re-encoding.
                    switch (rotate) {
                        case 0:
                            cmdStr = "ffmpeg -i %s " + "-vcodec copy -acodec copy" + " %s";
                            break;
                        case 90:
                            cmdStr = "ffmpeg -i %s " + "-filter_complex transpose=1 -preset ultrafast" + " %s";
                            break;
                        case 180:
                            cmdStr = "ffmpeg -i %s " + "-filter_complex vflip,hflip -preset ultrafast" + " %s";
                            break;
                        case 270:

                            cmdStr = "ffmpeg -i %s " + "-filter_complex transpose=2 -preset ultrafast" + " %s";
                            break;
                        default:
                            cmdStr = "ffmpeg -i %s " + "" + " %s";
                            break;
                    }
                    // The path is emitted after the executeSync call returns; a nonzero result
                    // code given to onEnd throws, so a failed run ends in the catch below.
                    new FFmpegHandler(null).executeSync(VTBVvbStringUtils.getFFmpegCmd(cmdStr, videoPath, path), new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onEnd(int result, String resultMsg) {
                            VtbLogUtil.e("--------------------", "onEnd");
                            if (result != 0) {
                                throw new RuntimeException(resultMsg);
                            }
                        }

                        @Override
                        public void onProgress(int progress, int duration) {
                            VtbLogUtil.e("--------------------", progress + "onProgress" + duration);
                        }

                        @Override
                        public void onMsg(String msg) {
                        }
                    });
                    emitter.onNext(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An empty string tells the subscriber that the save failed.
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        hideLoadingDialog();
                        // A non-empty path is saved to the album and recorded under mKey, then the
                        // screen closes; an empty one shows the error toast with the rotate title
                        // filled in.
                        if (!StringUtils.isEmpty(path)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("--------------------------", path);
                            VtbFileUtil.saveVideoToAlbum(mContext, path);
                            VTBVvbStringUtils.insert(mContext, mKey, path);
                            finish();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_rotate)));
                        }
                    }
                });
    }
}

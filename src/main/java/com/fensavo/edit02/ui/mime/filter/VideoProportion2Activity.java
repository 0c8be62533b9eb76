/*
 * Shows a video on a TextureView with selectable preview aspect ratios and re-encodes it with
 * FFmpeg at a fixed size matching the chosen ratio. The surface becomes available, which creates
 * the MediaPlayer; onPrepared sets the seek bar range and starts playback; a one-second timer
 * keeps the seek bar and elapsed-time label in step. On submit, after a confirm dialog,
 * startFfmpeg runs the FFmpeg scale command on an io thread and shows progress in a dialog. On the
 * main thread it then saves the output to the album, records it under the key extra and closes the
 * screen.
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
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintSet;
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
import com.fensavo.edit02.databinding.VbvActivityVideoProportion2Binding;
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

public class VideoProportion2Activity extends WrapperBaseActivity<VbvActivityVideoProportion2Binding, BasePresenter> implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener {

    /**
     * Created in playVideo, and released before playVideo makes the next one and in onDestroy;
     * the play button starts it only once it is prepared, and the pause button shows only while
     * it plays.
     */
    private MediaPlayer mMediaPlayer;
    private TextureView mTextureView;
    /**
     * Source file passed in through the "videoPath" extra; used both for playback and as the
     * FFmpeg input.
     */
    private String videoPath;
    /**
     * Value of the "key" extra, passed to VTBVvbStringUtils.insert together with the saved output
     * path.
     */
    private String mKey;
    /**
     * Built once from builder in initView; builder.setProgress is called later to update this same
     * dialog while FFmpeg runs.
     */
    private FFmepgProgressDialog dialog;
    private FFmepgProgressDialog.Builder builder;
    // 视频的尺寸和媒体是否准备好
    private boolean mIsVideoSizeKnown = false;
    private boolean mIsVideoReadyToBePlayed = false;
    /**
     * Wraps the first SurfaceTexture handed to playVideo and is reused on later calls instead of
     * being rebuilt, until onSurfaceTextureDestroyed releases it.
     */
    private Surface surf;

    /**
     * Handle of the playback-position timer from setObservable, disposed before a new timer starts
     * and again in onDestroy.
     */
    Disposable observable = null;
    /**
     * Tick period in milliseconds for the position timer; the first tick also waits this long.
     */
    private long preTime = 1000;

    /**
     * The extra names written here must match the ones initView reads back with getStringExtra.
     */
    public static void startActivity(Context context, String path, String key) {
        Intent intent = new Intent(context, VideoProportion2Activity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_proportion_2);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }


    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_proportion));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        videoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");
        //初始化进度对话框
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();
        // Registering this activity as the listener means playback only begins from
        // onSurfaceTextureAvailable, not from initView.
        mTextureView = binding.textureView;
        //设置回调
        mTextureView.setSurfaceTextureListener(this);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button clones the current constraints of conVideo, changes only the
                // texture_view ratio and applies them back, so the preview is resized but the
                // video file is unchanged. r1 passes an empty string, clearing the ratio; the
                // others use width:height strings.
                if (checkedId == R.id.r1) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.conVideo);
                    constraintSet.setDimensionRatio(R.id.texture_view, "");
                    constraintSet.applyTo(binding.conVideo);
                } else if (checkedId == R.id.r2) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.conVideo);
                    constraintSet.setDimensionRatio(R.id.texture_view, "1:1");
                    constraintSet.applyTo(binding.conVideo);
                } else if (checkedId == R.id.r3) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.conVideo);
                    constraintSet.setDimensionRatio(R.id.texture_view, "3:4");
                    constraintSet.applyTo(binding.conVideo);
                } else if (checkedId == R.id.r4) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.conVideo);
                    constraintSet.setDimensionRatio(R.id.texture_view, "4:3");
                    constraintSet.applyTo(binding.conVideo);
                } else if (checkedId == R.id.r5) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.conVideo);
                    constraintSet.setDimensionRatio(R.id.texture_view, "9:16");
                    constraintSet.applyTo(binding.conVideo);
                } else if (checkedId == R.id.r6) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(binding.conVideo);
                    constraintSet.setDimensionRatio(R.id.texture_view, "16:9");
                    constraintSet.applyTo(binding.conVideo);
                }
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // isPressed limits seeking to a drag the user just released. The progress value is
                // a millisecond position, because onPrepared sets the bar's maximum to the
                // duration in milliseconds.
                if (seekBar.isPressed() && mMediaPlayer != null) {
                    mMediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });


    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.ic_play) {
            // Swapping the two icons keeps exactly one of play and pause visible, matching the
            // player's state. Until the player is prepared the tap does nothing.
            if (!mIsVideoReadyToBePlayed) {
                return;
            }
            mMediaPlayer.start();
            binding.icPlay.setVisibility(View.GONE);
            binding.icPause.setVisibility(View.VISIBLE);
        } else if (id == R.id.ic_pause) {
            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
            mMediaPlayer.pause();

        } else if (id == R.id.tv_submit) {
            // r1 has no target size in startFfmpeg, so submitting with it checked shows a toast
            // and stops before the confirm dialog.
            if (binding.r1.isChecked()) {
                ToastUtils.showShort(getString(R.string.vbv_toast_10));
                return;
            }
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void confirm() {
                    startFfmpeg();
                }
            });

        }
    }

    /**
     * Shows the progress dialog first, then does all the work in an Observable subscribed on the
     * io scheduler. The result is observed on the main thread, so dismissing the dialog and the
     * toasts run on the UI thread.
     */
    private void startFfmpeg() {
        builder.setTitle(getString(R.string.vbv_title_proportion));
        dialog.show();
        //------------这里做保存---------------
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    String dir = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name));
                    // Output goes into the app's base folder and is named from the title, plus the
                    // current time from VTBTimeUtils, with an .mp4 extension.
                    String outPath = dir + File.separator + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_proportion)) + VTBTimeUtils.currentDateParserLong() + ".mp4";
                    // The radio group is read inside the io-thread task, so it uses whatever is
                    // checked when the task runs.
                    int checkedId = binding.radioGroup.getCheckedRadioButtonId();
                    String scale = "";
                    // Each size follows the preview ratio of the same button. For example, r3
                    // previews 3:4 and gets 600:800, and r4 previews 4:3 and gets 1280:960. r1
                    // leaves scale empty, but onClickCallback never reaches here with r1 checked.
                    if (checkedId == R.id.r1) {
                    } else if (checkedId == R.id.r2) {
                        scale = "800:800";
                    } else if (checkedId == R.id.r3) {
                        scale = "600:800";
                    } else if (checkedId == R.id.r4) {
                        scale = "1280:960";
                    } else if (checkedId == R.id.r5) {
                        scale = "1080:1920";
                    } else if (checkedId == R.id.r6) {
                        scale = "1920:1080";
                    }
                    // The three %s slots take the input path, the scale value and the output path,
                    // in the same order as the arguments passed to getFFmpegCmd below.
                    String cmd = "ffmpeg -y -threads 5 -i %s -y -vf scale=%s %s";
                    String[] ffmpegCmd = VTBVvbStringUtils.getFFmpegCmd(cmd, videoPath, scale, outPath);
                    // executeSync blocks this io thread until FFmpeg ends, so the emit below
                    // happens only after the run.
                    new FFmpegHandler(null).executeSync(ffmpegCmd, new OnHandleListener() {

                        @Override
                        public void onBegin() {
                        }

                        @Override
                        public void onProgress(int progress, int duration) {
                            VtbLogUtil.e("--------------------", progress + "onProgress" + duration);
                            // Progress callbacks arrive off the main thread, so the dialog update
                            // is posted to the UI thread.
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    builder.setProgress(progress);
                                }
                            });

                        }

                        @Override
                        public void onEnd(int result, String message) {
                            VtbLogUtil.e("--------------------", "onEnd");
                            if (result != 0) {
                                throw new RuntimeException(message);
                            }
                        }

                        @Override
                        public void onMsg(String message) {
                        }
                    });

                    // The output path is emitted only when FFmpeg succeeded. A nonzero result
                    // throws from onEnd, and any exception thrown in this block makes the task
                    // emit the empty string, which the subscriber treats as failure.
                    emitter.onNext(outPath);
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) throws Exception {
                dialog.dismiss();

                // A non-empty value counts as success. The file is copied to the album, recorded
                // under mKey, and the activity finishes.
                if (!StringUtils.isEmpty(path)) {
                    ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                    VtbLogUtil.e("------------------", path);
                    VtbFileUtil.saveVideoToAlbum(mContext, path);
                    VTBVvbStringUtils.insert(mContext, mKey, path);
                    finish();
                } else {
                    // On failure the dialog is already dismissed and the screen stays open, so the
                    // user can pick again.
                    ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_proportion)));
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the player and disposing the timer here stops further timer ticks from
        // touching the player or views after the screen is destroyed.
        releaseMediaPlayer();
        doCleanUp();
        if (observable != null) {
            observable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never reaches the default handling that
        // would close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 播放视频
     */
    private void playVideo(SurfaceTexture surface) {
        // Resets the ready flags and releases the old player before a new one is built. Any
        // exception from setDataSource or the rest of the setup ends in the error toast, and the
        // screen stays with the play icon and no player ready.
        doCleanUp();
        releaseMediaPlayer();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(videoPath);
            if (surf == null) {
                surf = new Surface(surface);
            }
            mMediaPlayer.setSurface(surf);
            // prepareAsync returns at once, and onPrepared later fills in the duration and starts
            // playback.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
            // The seek bar starts at 0 and gets its real maximum, the duration in milliseconds, in
            // onPrepared.
            binding.seekBar.setMin(0);
            binding.seekBar.setProgress(0);
            setObservable();
        } catch (Exception e) {
            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_proportion)));
        }
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Puts the icons, elapsed label and seek bar back to their start state. The player itself
        // is not rewound here.
        binding.icPause.setVisibility(View.GONE);
        binding.icPlay.setVisibility(View.VISIBLE);
        binding.spend.setText("00:00");
        binding.seekBar.setProgress(0);
    }


    @Override
    public void onPrepared(MediaPlayer mediaplayer) {
        // The duration is in milliseconds. It becomes the seek bar maximum, so seek bar progress
        // and getCurrentPosition share the same unit.
        int duration = mediaplayer.getDuration();
        binding.seekBar.setMax(duration);
        binding.duration.setText(VTBVvbStringUtils.getFileDurationStr(duration));
        mIsVideoReadyToBePlayed = true;
        // The flag has just been set, so playback always starts automatically once the player is
        // prepared.
        if (mIsVideoReadyToBePlayed) {
            startVideoPlayback();
        }
    }


    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            // Setting the field to null afterwards lets the timer callback's null check skip a
            // released player.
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


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The only place playback is started, so the video loads once the TextureView has a
        // surface.
        playVideo(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The Surface wrapping it is released here, and returning true tells the TextureView to
        // release the SurfaceTexture itself.
        if (surf != null) {
            surf.release();
            surf = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void setObservable() {
        // Disposing any earlier timer first keeps a single timer running when playVideo is called
        // again.
        if (observable != null) {
            observable.dispose();
            observable = null;
        }
        observable = Observable.interval(preTime, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // Updates only while playing, so a paused or completed video leaves the
                        // bar and label alone. For example, at 65000 ms, progress becomes 65000
                        // and the label shows that position formatted by getFileDurationStr.
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            VtbLogUtil.e("------------------------", "Observable==" + mMediaPlayer.getCurrentPosition());
                            binding.seekBar.setProgress(mMediaPlayer.getCurrentPosition());
                            binding.spend.setText(VTBVvbStringUtils.getFileDurationStr(mMediaPlayer.getCurrentPosition()));
                        }
                    }
                });
    }
}

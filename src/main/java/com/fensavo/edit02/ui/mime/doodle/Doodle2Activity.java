/*
 * Plays the chosen video on a GL surface while the user draws strokes over it, then burns the
 * drawing into a new video file. initView reads the intent extras and sets up the drawing view and
 * the progress dialog. It also hands initMediaPlayer to the surface view as a callback, so the
 * player exists only once a SurfaceTexture is available. When the player is prepared, the surface
 * is sized to fit its container and the display-to-source factors wei and hei are computed; a
 * one-second ticker keeps the seek bar and elapsed time current. On confirmed submit, addTags
 * snapshots the drawing layer to a PNG on an io thread, runs an ffmpeg overlay, and on the main
 * thread saves the result, records it under mKey and closes the screen.
 */
package com.fensavo.edit02.ui.mime.doodle;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.example.videoedit.utils.VideoTimeUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.gyf.immersionbar.ImmersionBar;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityDoodle2Binding;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.xw.repo.BubbleSeekBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class Doodle2Activity extends WrapperBaseActivity<VbvActivityDoodle2Binding, BasePresenter> {

    /**
     * The two extra names must match the ones initView reads back; key is only carried through to
     * the database insert after export.
     */
    public static void startActivity(Context context, String videoPath, String key) {
        Intent intent = new Intent(context, Doodle2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    private String mVideoPath;
    private String mKey;
    /**
     * Ticker period in milliseconds; Observable.interval with one period also uses it as the
     * initial delay, so the first update arrives one second after setup.
     */
    private long preTime = 1 * 1000;
    /**
     * Ticker subscription, kept so setObservable can replace it and onDestroy can dispose it.
     */
    Disposable observable = null;
    /**
     * Export subscription, disposed in onDestroy so a run still going stops with the screen.
     */
    private Disposable exportDisposable;


    /**
     * The builder is kept beside the dialog because export progress is pushed through
     * builder.setProgress.
     */
    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    /**
     * Source-pixel to displayed-pixel ratios, set in onPrepared and zero until then; a 1920-wide
     * video shown 960 wide gives 2.0.
     */
    private float wei;
    private float hei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound here before initView and bindEvent touch binding.
        setDataBindingLayout(R.layout.vbv_activity_doodle_2);

        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_doodle));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        mVideoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        // Brush starts white and in draw mode, so touches make strokes before any colour is
        // picked.
        binding.tvVideo.setNewPaintColor(Color.WHITE);
        binding.tvVideo.setDrawMode(true);


        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        // The player is created only when this callback delivers a SurfaceTexture, so mMediaPlayer
        // can be null and every player helper checks for that.
        binding.glsurfaceview.init(this::initMediaPlayer);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        binding.seekbar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Progress is used directly as the stroke width.
                binding.tvVideo.setStrokeWidth(progress);
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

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
                // isPressed is true only for a user drag, so the ticker's setProgress calls never
                // trigger a seek; progress is in milliseconds because the max is the duration.
                if (seekBar.isPressed()) {//当点击seekbar的时候
                    if (mMediaPlayer != null) {
                        int progress = seekBar.getProgress();//获取当前的进度
                        mMediaPlayer.seekTo(progress);//当滑动的时候播发器到响应的位置
                    }
                }
            }

        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Export runs only after the user confirms the warning dialog.
        if (id == R.id.tv_submit) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "",
                    getString(R.string.vbv_toast_warn_01), new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            addTags();
                        }

                        @Override
                        public void cancel() {

                        }
                    });

        } else if (id == R.id.iv_back) {
            // This iv_back id acts on the drawing view through backPath rather than closing the
            // screen.
            binding.tvVideo.backPath();

        } else if (id == R.id.ic_play || id == R.id.ic_pause) {
            // Both icons go to one handler, which picks play or pause from the player's current
            // state.
            playPause();

        } else if (id == R.id.cl_color) {
            clickColor();
        }
    }

    private void clickColor() {
        // The picked colour goes both to the brush and to the swatch view, so the two stay in
        // step.
        new ColorPickerDialog.Builder(this, R.style.MyDialog)
                .setTitle(getString(R.string.vbv_title_10))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.alert_ok_button), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
                        binding.tvVideo.setNewPaintColor(envelope.getColor());
                        binding.view.setBackgroundColor(envelope.getColor());
                    }
                })
                .setNegativeButton(getString(R.string.alert_cancel_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .attachAlphaSlideBar(true)
                .attachBrightnessSlideBar(true)
                .setBottomSpace(12)
                .show();
    }

    private FFmpegHandler ffmpegHandler;

    /**
     * Snapshot, save and overlay all run on an io thread; the result is a single path, or an empty
     * string for failure.
     */
    private void addTags() {
        builder.setTitle(getString(R.string.vbv_title_doodle));
        dialog.show();
        exportDisposable = Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            String filePath = VtbFileUtil.getBaseFilePath(mContext,
                                    getString(R.string.file_name));
                            // PNG name is the current time in milliseconds.
                            String savePath = filePath + File.separator + System.currentTimeMillis() + ".png";
                            // The drawing layer is captured at its on-screen size and passed with
                            // hei and wei, the factors from onPrepared, so the overlay can match
                            // the source frame.
                            ImageUtils.save(VTBVvbStringUtils.small(ConvertUtils.view2Bitmap(binding.rlTuya), hei, wei), savePath, Bitmap.CompressFormat.PNG);

                            String videoDstPath = filePath + File.separator
                                    + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_doodle))
                                    + VideoTimeUtils.currentDateParserLong() + ".mp4";


                            // Inputs are the video then the PNG; overlay=0:0 pins the image to the
                            // top-left corner, and -y overwrites an existing output file.
                            String[] cmds = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -i %s -filter_complex overlay=0:0 -preset superfast %s", mVideoPath, savePath, videoDstPath);

                            ffmpegHandler = new FFmpegHandler(null);
                            // executeSync blocks this worker until ffmpeg returns, so the path is
                            // emitted only after the command finishes; a failed run throws from
                            // onEnd into the catch below.
                            ffmpegHandler.executeSync(cmds, new OnHandleListener() {
                                @Override
                                public void onBegin() {
                                }

                                @Override
                                public void onProgress(int progress, int duration) {
                                    VtbLogUtil.e("--------------------", progress + "onProgress" + duration);
                                    // Progress callbacks arrive off the main thread, so the dialog
                                    // update is posted to the UI thread.
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            builder.setProgress(progress);
                                        }
                                    });
                                }

                                @Override
                                public void onMsg(String message) {

                                }

                                @Override
                                public void onEnd(int result, String message) {
                                    VtbLogUtil.e("--------------------", "onEnd");
                                    if (result != 0) {
                                        throw new RuntimeException(message);
                                    }
                                }
                            });

                            emitter.onNext(videoDstPath);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            // RxJava 3 forbids null items, so an empty string carries the failure
                            // to the subscriber.
                            emitter.onNext("");
                        }

                    }
                }).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String savePath) throws Exception {
                        dialog.dismiss();
                        // An empty path shows the error toast and keeps the user on this screen.
                        if (!StringUtils.isEmpty(savePath)) {
                            ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                            VtbLogUtil.e("------------------", savePath);
                            //保存到相册
                            VtbFileUtil.saveVideoToAlbum(mContext, savePath);
                            //数据库加入数据
                            VTBVvbStringUtils.insert(mContext, mKey, savePath);
                            // The activity closes only after the file is added to the album and
                            // the record is inserted.
                            finish();
                        } else {
                            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_doodle)));
                        }
                    }
                });


    }

    private void playPause() {
        VtbLogUtil.e("------------------------", "playPause==");
        // Taps before the player exists are ignored.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                videoPause();
            } else {
                videoStart();
            }
        }

    }

    private MediaPlayer mMediaPlayer;

    /**
     * Any failure, including missing metadata, is caught at the end and leaves the player
     * unprepared and not started.
     */
    private void initMediaPlayer(SurfaceTexture surface) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mVideoPath);

            Surface videoSurface = new Surface(surface);
            mMediaPlayer.setSurface(videoSurface);
            videoSurface.release();

            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
            binding.seekBar.setProgress(0);

            // Encoded width and height come from a separate retriever and become the numerators of
            // wei and hei; Integer.valueOf throws if a value is absent.
            FFmpegMediaMetadataRetriever retriever = new FFmpegMediaMetadataRetriever();
            retriever.setDataSource(new File(mVideoPath).getAbsolutePath());
            int width = Integer.valueOf(retriever.extractMetadata("video_width"));
            int height = Integer.valueOf(retriever.extractMetadata("video_height"));
            retriever.release();

            // Listeners are attached before prepare is called.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    int duration = mediaPlayer.getDuration();
                    // With max set to the duration, seek bar progress equals the playback position
                    // in milliseconds.
                    binding.seekBar.setMax(duration);
                    binding.duration.setText(VTBVvbStringUtils.getFileDurationStr(duration));

                    ViewGroup.LayoutParams lp = binding.glsurfaceview.getLayoutParams();

                    int videoWidth = mediaPlayer.getVideoWidth();
                    int videoHeight = mediaPlayer.getVideoHeight();
                    float videoProportion = (float) videoWidth / (float) videoHeight;

                    int screenWidth = binding.layoutSurfaceView.getWidth();
                    int screenHeight = binding.layoutSurfaceView.getHeight();
                    float screenProportion = (float) screenWidth / (float) screenHeight;

                    // Aspect fit: a 1920x1080 video (1.78) in a 1080x1920 area (0.5625) takes the
                    // full width, 1080, and a height of 1080/1.78 ≈ 607.
                    if (videoProportion > screenProportion) {
                        lp.width = screenWidth;
                        lp.height = (int) ((float) screenWidth / videoProportion);
                    } else {
                        lp.width = (int) (videoProportion * (float) screenHeight);
                        lp.height = screenHeight;
                    }

                    // scale factors from the displayed size to the source video size
                    wei = width / (lp.width * 1.0f);
                    // In that example, wei = 1920/1080 ≈ 1.78 and hei = 1080/607 ≈ 1.78.
                    hei = height / (lp.height * 1.0f);

                    binding.glsurfaceview.setLayoutParams(lp);
                    Log.e("videoView", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);

                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // On completion the controls, elapsed text and seek bar return to the start.
                    binding.icPause.setVisibility(View.GONE);
                    binding.icPlay.setVisibility(View.VISIBLE);
                    binding.spend.setText("00:00");
                    binding.seekBar.setProgress(0);
                }
            });

            // The ticker starts before prepare and only updates while the player reports playing.
            setObservable();

            mMediaPlayer.prepare();

            // Playback starts automatically once preparation has finished.
            videoStart();

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_doodle)));
        }
    }


    private void setObservable() {
        // Any earlier ticker is disposed first, so repeated setup never leaves two tickers
        // running.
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
                        //延时后执行的方法
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            // Updates are applied only while playing, so a paused or finished
                            // player leaves the bar where it is.
                            binding.seekBar.setProgress(mMediaPlayer.getCurrentPosition());
                            binding.spend.setText(VTBVvbStringUtils.getFileDurationStr(mMediaPlayer.getCurrentPosition()));
                        }
                    }
                });
    }

    private void videoStart() {
        if (mMediaPlayer != null) {
            // The icons switch to the pause state only when a player exists.
            mMediaPlayer.start();
            binding.icPlay.setVisibility(View.GONE);
            binding.icPause.setVisibility(View.VISIBLE);
        }
    }

    private void videoPause() {
        // Pausing is skipped unless the player is playing, which keeps the icons consistent with
        // the player.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            binding.icPause.setVisibility(View.GONE);
            binding.icPlay.setVisibility(View.VISIBLE);
            mMediaPlayer.pause();
        }
    }


    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            // Nulling the field after release makes any tick still pending before disposal skip
            // the player.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
        if (observable != null) {
            observable.dispose();
        }
        if (exportDisposable != null) {
            exportDisposable.dispose();
            dialog.dismiss();
        }
    }
}

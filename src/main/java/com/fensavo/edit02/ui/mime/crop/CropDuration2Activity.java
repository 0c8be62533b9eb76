/*
 * Trims a video to a time range. The video plays on the GL surface with play/pause and a seek bar
 * kept current by a one-second ticker. A RangeSeekBar, made here and placed in ll_seekBar, runs
 * over the video's length in seconds; its two thumbs give the range, whose start, end and length
 * are shown in tv_start_time, tv_end_time and tv_shoot_tip. On confirmed submit ffmpeg cuts the
 * range into the app's folder; the result is handed to the gallery and recorded under mKey.
 */
package com.fensavo.edit02.ui.mime.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvActivityVideoDuration2Binding;
import com.fensavo.edit02.utils.VTBTimeUtils;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.frank.ffmpeg.dialog.FFmepgProgressDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * mMediaPlayer stays null until the GL surface is ready and again after onDestroy, so every
 * handler checks it; rangeSeekBar holds seconds while seekBar holds milliseconds.
 */
public class CropDuration2Activity extends WrapperBaseActivity<VbvActivityVideoDuration2Binding, BasePresenter> {

    /**
     * videoPath goes to both MediaPlayer and ffmpeg as a file path; key is stored and later passed
     * to VTBVvbStringUtils.insert with the saved file.
     */
    public static void startActivity(Context context, String videoPath, String key) {
        Intent intent = new Intent(context, CropDuration2Activity.class);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    private String mVideoPath;
    private String mKey;
    private RangeSeekBar rangeSeekBar;
    private MediaPlayer mMediaPlayer;
    /**
     * The one-second ticker; stays null if initMediaPlayer never runs, hence the check in
     * onDestroy.
     */
    private Disposable observable;

    private FFmepgProgressDialog.Builder builder;
    private FFmepgProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vbv_activity_video_duration_2);

        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        initToolBar(getString(R.string.vbv_title_cropping_time));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vbv_ic_back_02);
        getTopicTitle().setTextColor(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));

        mVideoPath = getIntent().getStringExtra("videoPath");
        mKey = getIntent().getStringExtra("key");

        // The builder is kept because VTBVvbStringUtils.ffmpeg takes it alongside each command,
        // and cut sets its title before showing the dialog.
        builder = new FFmepgProgressDialog.Builder(mContext);
        dialog = builder.create();

        // The range runs in seconds over the whole video and starts fully selected.
        rangeSeekBar = new RangeSeekBar(mContext);
        rangeSeekBar.setIndicatorTextDecimalFormat("0.0");
        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Thumb values are seconds, so they are scaled to milliseconds for
                // getFileDurationStr: a left thumb at 2.5 becomes 2500.
                binding.tvStartTime.setText(VTBVvbStringUtils.getFileDurationStr((int) (leftValue * 1000)));
                binding.tvEndTime.setText(VTBVvbStringUtils.getFileDurationStr((int) (rightValue * 1000)));
                // Locale.US keeps a dot as the decimal mark; with thumbs at 2.5 and 12.0 the tip
                // shows 9.5.
                binding.tvShootTip.setText(String.format(getString(R.string.vbv_hint_cropping_time),
                        String.format(Locale.US, "%.1f", rightValue - leftValue)));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The preview jumps to the range's start.
                if (mMediaPlayer != null) {
                    // The left thumb's seconds are turned into the milliseconds seekTo expects:
                    // 4.2 seeks to 4200.
                    mMediaPlayer.seekTo((int) (view.getLeftSeekBar().getProgress() * 1000));
                }
            }
        });
        // Built in code rather than in the layout, and stretched to the width of ll_seekBar.
        binding.llSeekBar.addView(rangeSeekBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Milliseconds become fractional seconds, e.g. 15320 becomes 15.32; setRange comes first
        // so that setProgress(0, seconds) places both thumbs within the range.
        float seconds = VTBVvbStringUtils.getLocalVideoDuration(mVideoPath) / 1000f;
        rangeSeekBar.setRange(0, seconds);
        rangeSeekBar.setProgress(0, seconds);

        // The surface is created asynchronously, so the player is only built inside this callback.
        binding.glsurfaceview.init(this::initMediaPlayer);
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

            // Seeks once on release rather than on every drag step; the progress is in
            // milliseconds because onPrepared sets the max to the duration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            // Both progress values are in seconds, as set by setRange.
            float start = rangeSeekBar.getLeftSeekBar().getProgress();
            float end = rangeSeekBar.getRightSeekBar().getProgress();
            // Ranges under one second are refused, e.g. 3.4 to 4.2 gives 0.8.
            if (end - start < 1) {
                ToastUtils.showShort(getString(R.string.vbv_toast_cropping_time_short));
                return;
            }
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbv_toast_warn_01),
                    new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            // start and end are captured at click time, so moving the thumbs while
                            // the dialog is open does not change the cut.
                            cut(start, end);
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        } else if (id == R.id.ic_play || id == R.id.ic_pause) {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                } else {
                    mMediaPlayer.start();
                }
                showPlaying(mMediaPlayer.isPlaying());
            }
        }
    }

    /** Cuts start..end seconds of the video into the app's folder. */
    private void cut(float start, float end) {
        // Preview playback is paused and the icons updated before the cut starts.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            showPlaying(false);
        }
        builder.setTitle(getString(R.string.vbv_title_cropping_time));
        dialog.show();
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
                    String out = VtbFileUtil.getBaseFilePath(mContext, getString(R.string.file_name)) + File.separator
                            + VTBVvbStringUtils.getSaveFileName(getString(R.string.vbv_title_cropping_time))
                            + VTBTimeUtils.currentDateParserLong() + ".mp4";
                    // -ss and -t after the input: decoded from the start, so the cut is frame exact.
                    String[] cmd = VTBVvbStringUtils.getFFmpegCmd("ffmpeg -y -threads 5 -i %s -ss %s -t %s -preset superfast %s",
                            mVideoPath, String.format(Locale.US, "%.3f", start), String.format(Locale.US, "%.3f", end - start), out);
                    // An empty string stands for failure, so the subscriber below always receives
                    // exactly one value.
                    emitter.onNext(VTBVvbStringUtils.ffmpeg(mContext, builder, cmd) ? out : "");
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    // The dialog is dismissed on success and on failure.
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(path)) {
                        ToastUtils.showShort(getString(R.string.vbv_toast_warn_success_save));
                        //保存到相册
                        VtbFileUtil.saveVideoToAlbum(mContext, path);
                        //数据库加入数据
                        VTBVvbStringUtils.insert(mContext, mKey, path);
                        // The screen closes only on success; after a failure it stays open so the
                        // range can be cut again.
                        finish();
                    } else {
                        ToastUtils.showShort(String.format(getString(R.string.vbv_toast_warn_error_04), getString(R.string.vbv_title_cropping_time)));
                    }
                });
    }

    /** Plays the video on the surface, fitted into rl_surface_view, and starts the ticker. */
    private void initMediaPlayer(SurfaceTexture surface) {
        // A new player is made each time this callback runs.
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(mVideoPath);
            Surface videoSurface = new Surface(surface);
            mMediaPlayer.setSurface(videoSurface);
            // Only the local Surface wrapper is released once it has been handed to the player.
            videoSurface.release();
            mMediaPlayer.setOnPreparedListener(mp -> {
                // The seek bar runs in milliseconds, the same unit the ticker reads from
                // getCurrentPosition.
                binding.seekBar.setMax(mp.getDuration());
                binding.duration.setText(VTBVvbStringUtils.getFileDurationStr(mp.getDuration()));
                // Skipped while the video size is unknown (reported as 0), leaving the surface at
                // its layout size.
                if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                    ViewGroup.LayoutParams lp = binding.glsurfaceview.getLayoutParams();
                    float videoRatio = (float) mp.getVideoWidth() / mp.getVideoHeight();
                    int w = binding.rlSurfaceView.getWidth();
                    int h = binding.rlSurfaceView.getHeight();
                    // Fits the video inside rl_surface_view: a 1920x1080 video (ratio 1.78) in a
                    // 1080x1500 box (ratio 0.72) takes width 1080 and height 1080/1.78, about 607.
                    lp.width = videoRatio > (float) w / h ? w : (int) (videoRatio * h);
                    lp.height = videoRatio > (float) w / h ? (int) (w / videoRatio) : h;
                    binding.glsurfaceview.setLayoutParams(lp);
                }
            });
            // At the end the controls return to the start: the play icon is shown and the time and
            // seek bar are reset to 0.
            mMediaPlayer.setOnCompletionListener(mp -> {
                showPlaying(false);
                binding.spend.setText(VTBVvbStringUtils.getFileDurationStr(0));
                binding.seekBar.setProgress(0);
            });
            // Ticks on an io thread but are observed on the main thread so views can be updated;
            // while paused nothing is updated, so the shown position holds.
            observable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                            binding.seekBar.setProgress(mMediaPlayer.getCurrentPosition());
                            binding.spend.setText(VTBVvbStringUtils.getFileDurationStr(mMediaPlayer.getCurrentPosition()));
                        }
                    });
            // Any failure in setDataSource or prepare lands in the catch, after the ticker has
            // already been subscribed.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            showPlaying(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPlaying(boolean playing) {
        // Exactly one of the two icons is visible at a time.
        binding.icPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        binding.icPause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            // Set to null after release so the ticker and click handlers, which check for null,
            // skip it if they run again.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
        if (observable != null) {
            // The ticker is disposed here so it does not keep running after the screen is
            // destroyed.
            observable.dispose();
        }
    }
}

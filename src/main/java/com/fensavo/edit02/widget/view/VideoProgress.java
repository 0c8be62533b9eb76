/*
 * Playback bar for a VideoView: a play/pause button, the elapsed time, a seek bar and the total
 * time (layout vbv_video_progress). setVideoView takes over the view's prepared and completion
 * callbacks: each prepared clip fills in its duration and starts playing at the chosen speed, the
 * bar follows playback while it plays, dragging it seeks, and at the end it rests at the start.
 */
package com.fensavo.edit02.widget.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.fensavo.edit02.R;
import com.fensavo.edit02.databinding.VbvVideoProgressBinding;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

public class VideoProgress extends FrameLayout {

    private static final long TICK_MS = 200;

    private final VbvVideoProgressBinding binding;
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    private float speed = 1f;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showPosition(videoView.getCurrentPosition());
            if (videoView.isPlaying()) {
                postDelayed(this, TICK_MS);
            }
        }
    };

    public VideoProgress(Context context) {
        this(context, null);
    }

    public VideoProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = VbvVideoProgressBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivProgressPlay.setOnClickListener(v -> {
            if (videoView == null) {
                return;
            }
            if (videoView.isPlaying()) {
                stop();
            } else {
                start();
            }
        });
        binding.sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    binding.tvProgressCurrent.setText(VTBVvbStringUtils.getFileDurationStr(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (videoView != null) {
                    setSeekTo(seekBar.getProgress());
                }
            }
        });
        reset();
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            binding.sbProgress.setMax(mp.getDuration());
            binding.tvProgressDuration.setText(VTBVvbStringUtils.getFileDurationStr(mp.getDuration()));
            applySpeed();
            start();
        });
        videoView.setOnCompletionListener(mp -> {
            removeCallbacks(tick);
            videoView.seekTo(0);
            showPosition(0);
            showPlaying(false);
        });
    }

    /** Moves playback to the given time in milliseconds. */
    public void setSeekTo(int ms) {
        if (videoView != null) {
            videoView.seekTo(ms);
        }
        showPosition(ms);
    }

    /** Playback speed, 1 = normal; applied now and to every clip prepared later. */
    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
        showPlaying(videoView != null && videoView.isPlaying());
        if (videoView != null && videoView.isPlaying()) {
            removeCallbacks(tick);
            post(tick);
        }
    }

    /** Pauses playback, e.g. before the clip is processed. */
    public void stop() {
        removeCallbacks(tick);
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        showPlaying(false);
    }

    /** Clears the bar for a newly set clip, whose prepared callback fills it in again. */
    public void reset() {
        removeCallbacks(tick);
        mediaPlayer = null;
        binding.sbProgress.setMax(0);
        binding.tvProgressDuration.setText(VTBVvbStringUtils.getFileDurationStr(0));
        showPosition(0);
        showPlaying(false);
    }

    private void start() {
        videoView.start();
        showPlaying(true);
        removeCallbacks(tick);
        post(tick);
    }

    private void applySpeed() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void showPosition(int ms) {
        binding.sbProgress.setProgress(ms);
        binding.tvProgressCurrent.setText(VTBVvbStringUtils.getFileDurationStr(ms));
    }

    private void showPlaying(boolean playing) {
        binding.ivProgressPlay.setImageResource(playing ? R.mipmap.vbv_icon_play_pause : R.mipmap.vbv_icon_play_play);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

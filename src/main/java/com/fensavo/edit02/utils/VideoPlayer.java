/*
 * A looping ExoPlayer for the editing screens. initMediaSource prepares a local file, play and
 * isPlaying work on the play-when-ready flag, and the update listener hears the position about
 * twice a second while playing and after each state change or seek. onFirstTimeUpdate is told the
 * duration once, as soon as the file's container has given it, before any frame is decoded.
 */
package com.fensavo.edit02.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

/**
 * Every listener callback and the update loop run on the main looper through handler; release
 * stops the loop, drops the listener and frees the ExoPlayer, and nothing restarts them.
 */
public class VideoPlayer {

    public interface OnProgressUpdateListener {
        void onProgressUpdate(long currentPosition, long duration, long bufferedPosition);

        /**
         * Called at most once per media source, and only with a duration above zero.
         */
        void onFirstTimeUpdate(long duration, long currentPosition);
    }

    private static final long UPDATE_INTERVAL_MS = 500;

    private final ExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressUpdateListener updateListener;
    /**
     * Reset by initMediaSource, so each new file reports its duration once.
     */
    private boolean durationReported;

    /**
     * Held as one field so removeCallbacks finds the exact Runnable that postDelayed queued.
     */
    private final Runnable updateProgress = this::updateProgress;

    public VideoPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                // The timeline is where the container's duration first appears, so the one-time
                // report is tried here as well as in setUpdateListener.
                reportDuration();
                updateProgress();
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                updateProgress();
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                updateProgress();
            }
        });
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void initMediaSource(Context context, String path) {
        durationReported = false;
        player.setMediaSource(new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(context))
                .createMediaSource(MediaItem.fromUri(Uri.parse(path))));
        player.prepare();
    }

    public void setUpdateListener(OnProgressUpdateListener listener) {
        updateListener = listener;
        // Covers a listener set after the duration is already known; the flag keeps it from firing
        // twice.
        reportDuration();
    }

    public void play(boolean play) {
        player.setPlayWhenReady(play);
    }

    public boolean isPlaying() {
        // True as soon as play is requested, even while the player is still buffering.
        return player.getPlayWhenReady();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
        // Pushes the new position to the listener at once instead of waiting for the next tick.
        updateProgress();
    }

    public void release() {
        handler.removeCallbacks(updateProgress);
        updateListener = null;
        player.release();
    }

    private long duration() {
        long duration = player.getDuration();
        // TIME_UNSET, before the duration is known, becomes 0, which reportDuration treats as not
        // yet known.
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    private void reportDuration() {
        if (!durationReported && updateListener != null && duration() > 0) {
            durationReported = true;
            updateListener.onFirstTimeUpdate(duration(), player.getCurrentPosition());
        }
    }

    private void updateProgress() {
        // Clearing first keeps calls from the listeners and from the loop itself from stacking
        // several pending ticks.
        handler.removeCallbacks(updateProgress);
        if (updateListener != null) {
            updateListener.onProgressUpdate(player.getCurrentPosition(), duration(), player.getBufferedPosition());
        }
        int state = player.getPlaybackState();
        // The loop reschedules only while playback is wanted and the player is neither idle nor
        // ended; otherwise the next state or play change starts it again.
        if (player.getPlayWhenReady() && state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            handler.postDelayed(updateProgress, UPDATE_INTERVAL_MS);
        }
    }
}

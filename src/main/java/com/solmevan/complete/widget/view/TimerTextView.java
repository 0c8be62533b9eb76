/*
 * Shows the time since startTimer as mm:ss, updated every second until stopTimer.
 */
package com.solmevan.complete.widget.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class TimerTextView extends AppCompatTextView {
    private long startTime;
    /**
     * Each run recomputes the elapsed time from startTime instead of counting ticks, so a late
     * callback cannot make the display drift; 125000 ms elapsed gives 125 s, shown as 02:05. It
     * then posts itself again a second later.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            postDelayed(this, 1000);
        }
    };

    public TimerTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        // Removing any pending tick first means a restart never leaves two ticks posted.
        removeCallbacks(tick);
        startTime = SystemClock.elapsedRealtime();
        // Running once at once shows 00:00 immediately instead of a second later.
        tick.run();
    }

    public void stopTimer() {
        removeCallbacks(tick);
    }
}

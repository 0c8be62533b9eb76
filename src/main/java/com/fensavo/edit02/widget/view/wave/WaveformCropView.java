/*
 * Area of the images-to-video and dubbing screens that shows the soundtrack's waveform between the
 * start and end markers. setPcm takes the sound as 16-bit mono samples; setMarkers makes the two
 * markers draggable along it, the start marker's left edge and the end marker's right edge bounding
 * the chosen section, which getStartMs and getEndMs give in milliseconds of the sound.
 */
package com.fensavo.edit02.widget.view.wave;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveformCropView extends View {

    private final Paint paint = new Paint();
    /** Loudest sample of each of the equal slices of the sound, 0..1. */
    private float[] peaks = new float[0];
    private long durationMs;
    private MarkerCropView startMarker;
    private MarkerCropView endMarker;

    public WaveformCropView(Context context) {
        super(context);
    }

    public WaveformCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a sound given as little-endian 16-bit mono samples, and selects all of it. */
    public void setPcm(byte[] pcm, int sampleRate) {
        int samples = pcm.length / 2;
        durationMs = samples * 1000L / sampleRate;
        peaks = new float[Math.min(samples, 500)];
        for (int i = 0; i < samples; i++) {
            int slice = (int) ((long) i * peaks.length / samples);
            float v = Math.abs((short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8))) / 32768f;
            peaks[slice] = Math.max(peaks[slice], v);
        }
        if (startMarker != null) {
            startMarker.setTranslationX(0);
            endMarker.setTranslationX(0);
        }
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setMarkers(MarkerCropView start, MarkerCropView end) {
        startMarker = start;
        endMarker = end;
        View.OnTouchListener drag = new View.OnTouchListener() {
            private float downX;
            private float downTranslation;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = event.getRawX();
                    downTranslation = v.getTranslationX();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // The start marker stays left of the end marker, both inside this view.
                    float min = v == startMarker ? 0 : startMarker.getX() + startMarker.getWidth();
                    float max = v == startMarker ? endMarker.getX() - v.getWidth() : getWidth() - v.getWidth();
                    float x = Math.max(min, Math.min(max, v.getLeft() + downTranslation + event.getRawX() - downX));
                    v.setTranslationX(x - v.getLeft());
                    invalidate();
                }
                return true;
            }
        };
        start.setOnTouchListener(drag);
        end.setOnTouchListener(drag);
    }

    /** Length of the sound shown, 0 while there is none. */
    public long getDurationMs() {
        return durationMs;
    }

    public long getStartMs() {
        return getWidth() == 0 ? 0 : (long) (durationMs * startMarker.getX() / getWidth());
    }

    public long getEndMs() {
        return getWidth() == 0 ? durationMs : (long) (durationMs * (endMarker.getX() + endMarker.getWidth()) / getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float from = startMarker == null ? 0 : startMarker.getX();
        float to = endMarker == null ? getWidth() : endMarker.getX() + endMarker.getWidth();
        for (int x = 0; x < getWidth() && peaks.length > 0; x++) {
            float peak = peaks[(int) ((long) x * peaks.length / getWidth())];
            // The chosen section is drawn bright, the rest dim.
            paint.setColor(x >= from && x < to ? Color.rgb(255, 204, 0) : Color.GRAY);
            canvas.drawLine(x, mid - peak * mid, x, mid + peak * mid + 1, paint);
        }
    }
}

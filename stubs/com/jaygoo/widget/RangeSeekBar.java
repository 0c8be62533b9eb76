// Stand-in for jaygoo's RangeSeekBar (com.jaygoo.widget, served only by JitPack): a bar with one thumb
// (app:rsb_mode="single") or two (default, "range") between a minimum and a maximum, showing each thumb's
// value above it, dragged by touch and reporting to its OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final SeekBar left = new SeekBar();
    private final SeekBar right = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean single;
    private final float density;
    private float min = 0, max = 100;
    private DecimalFormat format = new DecimalFormat("0.0");
    private OnRangeChangedListener listener;
    private SeekBar dragged;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int attr = context.getResources().getIdentifier("rsb_mode", "attr", context.getPackageName());
        int mode = 2;
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            mode = a.getInt(0, 2);
            a.recycle();
        }
        single = mode == 1;
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        right.progress = max;
    }

    public void setRange(float min, float max) {
        this.min = min;
        // A max below min is raised to min here, and a max equal to min is accepted, so the bar
        // then has one fixed value; the library's setRange throws instead when max is not greater
        // than min.
        this.max = Math.max(min, max);
        setProgress(left.progress, right.progress);
    }

    public void setProgress(float value) {
        setProgress(value, right.progress);
    }

    public void setProgress(float leftValue, float rightValue) {
        left.progress = clamp(leftValue);
        right.progress = single ? max : Math.max(left.progress, clamp(rightValue));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left.progress, right.progress, false);
        }
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
        invalidate();
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float v) {
        return Math.max(min, Math.min(max, v));
    }

    private float radius() {
        return 10 * density;
    }

    private float xOf(float value) {
        float span = getWidth() - 2 * radius();
        return radius() + (max > min ? (value - min) / (max - min) * span : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 2 / 3f;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(Color.rgb(255, 204, 0));
        canvas.drawLine(single ? radius() : xOf(left.progress), y, single ? xOf(left.progress) : xOf(right.progress), y, paint);
        drawThumb(canvas, left, y);
        if (!single) {
            drawThumb(canvas, right, y);
        }
    }

    private void drawThumb(Canvas canvas, SeekBar bar, float y) {
        float x = xOf(bar.progress);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, radius(), paint);
        canvas.drawText(format.format(bar.progress), x, y - radius() - 4 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float span = getWidth() - 2 * radius();
        float value = clamp(min + (event.getX() - radius()) / (span > 0 ? span : 1) * (max - min));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = single || Math.abs(value - left.progress) <= Math.abs(value - right.progress) ? left : right;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragged == left);
                }
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (dragged == left) {
                    left.progress = single ? value : Math.min(value, right.progress);
                } else if (dragged == right) {
                    right.progress = Math.max(value, left.progress);
                }
                invalidate();
                if (listener != null && dragged != null) {
                    listener.onRangeChanged(this, left.progress, right.progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && dragged != null) {
                    listener.onStopTrackingTouch(this, dragged == left);
                }
                dragged = null;
                return true;
        }
        return true;
    }
}

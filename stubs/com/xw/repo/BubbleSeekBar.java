// Stand-in for xw's BubbleSeekBar (com.xw.repo, served only by JCenter): a bar from app:bsb_min (default 0)
// to app:bsb_max (default 100), starting at app:bsb_progress, with the value shown in a bubble above the
// thumb while dragged, reporting to its OnProgressChangedListener.
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Maps a touch's x along the radius-inset track to a value clamped between min and max, redraws,
 * and reports it to the listener.
 */
public class BubbleSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float min;
    private final float max;
    private float progress;
    private boolean dragging;
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only bsb_min, bsb_max and bsb_progress are read, as floats; the library's other bsb_
        // attributes, such as track and thumb colours, have no effect here.
        min = attr(context, attrs, "bsb_min", 0);
        max = Math.max(min, attr(context, attrs, "bsb_max", 100));
        progress = Math.max(min, Math.min(max, attr(context, attrs, "bsb_progress", min)));
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static float attr(Context context, AttributeSet attrs, String name, float def) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attrs == null || id == 0) {
            return def;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
        float value = a.getFloat(0, def);
        a.recycle();
        return value;
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return 10 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 3 / 4f;
        float x = radius() + (max > min ? (progress - min) / (max - min) : 0) * (getWidth() - 2 * radius());
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius(), y, getWidth() - radius(), y, paint);
        paint.setColor(Color.rgb(255, 204, 0));
        canvas.drawLine(radius(), y, x, y, paint);
        canvas.drawCircle(x, y, radius(), paint);
        // The bubble is painted inside this view's own bounds, above the track; the library shows
        // it in a separate window over the screen.
        if (dragging) {
            float by = y - 3 * radius();
            canvas.drawCircle(x, by, 1.6f * radius(), paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(Math.round(progress)), x, by + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float span = getWidth() - 2 * radius();
        float value = min + Math.max(0, Math.min(1, (event.getX() - radius()) / (span > 0 ? span : 1))) * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragging = true;
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                progress = value;
                invalidate();
                if (listener != null) {
                    listener.onProgressChanged(this, Math.round(progress), progress, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                invalidate();
                if (listener != null) {
                    listener.getProgressOnActionUp(this, Math.round(progress), progress);
                    listener.getProgressOnFinally(this, Math.round(progress), progress, true);
                }
                return true;
        }
        return true;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}

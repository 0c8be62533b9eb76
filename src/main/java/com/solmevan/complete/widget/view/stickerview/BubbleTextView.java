/*
 * A text watermark on a bubble background, laid over the camera preview. The view fills its
 * parent and draws the bubble at its own centre point, scale and rotation. A press on the bubble
 * brings it to the front (onTop); a tap selects it for editing (onEdit) or, once selected, asks
 * for its text to be edited (onClick). Dragging the bubble moves it. While selected it shows a
 * delete handle (top left, onDeleteClick) and a handle (bottom right) that scales and rotates it.
 * Touches outside the bubble pass through.
 */
package com.solmevan.complete.widget.view.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

public class BubbleTextView extends View {
    /**
     * The gesture in progress: chosen on ACTION_DOWN and reset to MODE_NONE on up or cancel, and
     * ACTION_MOVE acts only while it is DRAG or RESIZE.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private String text = "";
    private Drawable bubble;
    private OperationListener operationListener;
    private boolean inEdit;
    /**
     * Set once the first size is known, so the bubble is centred only on that first layout and
     * later size changes keep its position.
     */
    private boolean placed;
    /**
     * Centre in view pixels; scale and rotation (degrees, in Canvas.rotate's direction) both apply
     * around this point.
     */
    private float centerX;
    private float centerY;
    private float scale = 1f;
    private float rotation;
    private int mode = MODE_NONE;
    /**
     * downX/downY keep where the drag began, for the touch-slop test, while lastX/lastY keep the
     * previous event, for moving by each step's delta.
     */
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    /**
     * Captured when the resize handle is pressed; every MOVE derives scale and rotation from
     * these, not from the previous MOVE, so rounding cannot build up.
     */
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    /** color is the text colour (-1 is white); the caller's sticker id is not needed here. */
    public BubbleTextView(Context context, int color, long stickerId) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setColor(color);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        // handlePaint keeps the default fill style, so the handles are filled discs, while this
        // stroke width applies to the cross drawn on the delete handle.
        handlePaint.setStrokeWidth(2 * density);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setImageResource(int resId) {
        bubble = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public boolean getInEdit() {
        return inEdit;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!placed) {
            centerX = w / 2f;
            centerY = h / 2f;
            placed = true;
        }
    }

    /**
     * Half extents in unscaled bubble units: half the text width plus 12 dp, and half the text
     * height plus 8 dp, so the bubble and its hit area grow with the text; at density 2 a 100 px
     * wide text gives 50 + 24 = 74.
     */
    private float halfWidth() {
        return textPaint.measureText(text) / 2 + 12 * density;
    }

    private float halfHeight() {
        return (textPaint.descent() - textPaint.ascent()) / 2 + 8 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float hw = halfWidth();
        float hh = halfHeight();
        // Translate, then rotate, then scale, so the bubble is drawn in its own coordinates around
        // the origin; restore undoes all three before the frame and handles are drawn, so the
        // handles keep one size at any scale.
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        if (bubble != null) {
            bubble.setBounds((int) -hw, (int) -hh, (int) hw, (int) hh);
            bubble.draw(canvas);
        }
        // The baseline offset -(descent + ascent) / 2 centres the text vertically on the origin;
        // with ascent -30 and descent 8 the baseline sits at 11.
        canvas.drawText(text, 0, -(textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.restore();
        if (inEdit) {
            // The corners go through toView, which repeats the canvas transform, so the frame and
            // handles, drawn in plain view pixels, land on the drawn bubble's corners.
            float[] tl = toView(-hw, -hh);
            float[] tr = toView(hw, -hh);
            float[] br = toView(hw, hh);
            float[] bl = toView(-hw, hh);
            // drawLines takes four floats per segment, so these sixteen values draw the four edges
            // of the frame.
            canvas.drawLines(new float[]{tl[0], tl[1], tr[0], tr[1], tr[0], tr[1], br[0], br[1],
                    br[0], br[1], bl[0], bl[1], bl[0], bl[1], tl[0], tl[1]}, framePaint);
            float r = handleRadius();
            handlePaint.setColor(Color.parseColor("#E53935"));
            canvas.drawCircle(tl[0], tl[1], r, handlePaint);
            handlePaint.setColor(Color.WHITE);
            float d = r / 2;
            canvas.drawLine(tl[0] - d, tl[1] - d, tl[0] + d, tl[1] + d, handlePaint);
            canvas.drawLine(tl[0] - d, tl[1] + d, tl[0] + d, tl[1] - d, handlePaint);
            handlePaint.setColor(Color.parseColor("#1E88E5"));
            canvas.drawCircle(br[0], br[1], r, handlePaint);
        }
    }

    private float handleRadius() {
        return 11 * density;
    }

    /** A point in bubble coordinates (unscaled, unrotated, origin at its centre) in view pixels. */
    private float[] toView(float x, float y) {
        // Scales, then rotates, then adds the centre, the same order as onDraw's canvas transform;
        // at rotation 90 and scale 2 the point (10, 0) maps to (centerX, centerY + 20).
        double rad = Math.toRadians(rotation);
        float sx = x * scale;
        float sy = y * scale;
        return new float[]{(float) (centerX + sx * Math.cos(rad) - sy * Math.sin(rad)),
                (float) (centerY + sx * Math.sin(rad) + sy * Math.cos(rad))};
    }

    /**
     * The inverse of toView: the touch is taken relative to the centre, rotated by -rotation and
     * divided by scale (never below 0.3 after a resize), then checked against the unscaled half
     * extents, so the hit area is the rotated, scaled rectangle.
     */
    private boolean insideBubble(float x, float y) {
        double rad = Math.toRadians(-rotation);
        float dx = x - centerX;
        float dy = y - centerY;
        float lx = (float) (dx * Math.cos(rad) - dy * Math.sin(rad)) / scale;
        float ly = (float) (dx * Math.sin(rad) + dy * Math.cos(rad)) / scale;
        return Math.abs(lx) <= halfWidth() && Math.abs(ly) <= halfHeight();
    }

    private boolean nearHandle(float[] handle, float x, float y) {
        // A touch counts within 1.5 times the drawn radius, giving a larger target than the
        // visible disc.
        return Math.hypot(x - handle[0], y - handle[1]) <= handleRadius() * 1.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is tested first, then the resize handle, then the body, and
                // the handles only while inEdit; a press on the top-left corner that also lies
                // inside the bubble therefore deletes rather than drags.
                if (inEdit && nearHandle(toView(-halfWidth(), -halfHeight()), x, y)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && nearHandle(toView(halfWidth(), halfHeight()), x, y)) {
                    mode = MODE_RESIZE;
                    // The distance is floored at 1 px so the ratio in ACTION_MOVE never divides by
                    // zero when the press is at the exact centre.
                    startDistance = Math.max(1f, (float) Math.hypot(x - centerX, y - centerY));
                    startAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
                    startScale = scale;
                    startRotation = rotation;
                    return true;
                }
                if (!insideBubble(x, y)) {
                    // Returning false leaves the gesture to views beneath this one, which matters
                    // because this view covers its whole parent.
                    return false;
                }
                mode = MODE_DRAG;
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                if (operationListener != null) {
                    // onTop fires on every press inside the bubble, before it is known whether the
                    // gesture is a tap or a drag.
                    operationListener.onTop(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // The drag starts only once the finger has gone farther than the touch slop
                    // from the down point, and moved stays true for the rest of the gesture.
                    if (Math.hypot(x - downX, y - downY) > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        // The bubble moves by the delta since the previous event; because
                        // lastX/lastY also advance on moves inside the slop, that first stretch is
                        // never applied and the bubble trails the finger by it.
                        centerX += x - lastX;
                        centerY += y - lastY;
                        invalidate();
                    }
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_RESIZE) {
                    float distance = (float) Math.hypot(x - centerX, y - centerY);
                    // Scale follows the finger's distance from the centre relative to the starting
                    // distance, floored at 0.3, and rotation follows the change in angle; from 100
                    // px at scale 1 to 150 px gives 1.5, and turning from 0° to 30° adds 30 to the
                    // start rotation.
                    scale = Math.max(0.3f, startScale * distance / startDistance);
                    rotation = startRotation + (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX)) - startAngle;
                    invalidate();
                }
                return mode != MODE_NONE;
            case MotionEvent.ACTION_UP:
                // A tap is a drag press that never passed the slop.
                if (mode == MODE_DRAG && !moved && operationListener != null) {
                    // A tap: the first selects the bubble, the next one on a selected bubble edits it.
                    if (inEdit) {
                        operationListener.onClick(this);
                    } else {
                        operationListener.onEdit(this);
                    }
                }
                // Up always clears the mode, including after a resize or a delete press, so the
                // next press starts fresh.
                mode = MODE_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
            default:
                // Other actions, such as a second pointer, are consumed only while a gesture is
                // active.
                return mode != MODE_NONE;
        }
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }
}

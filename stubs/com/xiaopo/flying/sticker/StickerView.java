// Stand-in for xiaopo's StickerView (com.xiaopo.flying.sticker, not on Maven Central): a layout drawing its
// stickers over its children; a finger drags a sticker, its corner icons delete (top left), flip (top right)
// and zoom/turn (bottom right) it, a double tap is reported; every operation goes to the listener.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    /** addSticker positions, combinable */
    public static final int CENTER = 1, TOP = 2, LEFT = 4, RIGHT = 8, BOTTOM = 16;
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<Integer> pending = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private boolean locked;
    private boolean constrained;
    private boolean showIcons = true;
    private boolean showBorder = true;
    private OnStickerOperationListener listener;
    private Sticker handling;
    private int mode = NONE;
    private float downX, downY, lastX, lastY;
    private boolean moved;
    private long lastUpTime;
    private Sticker lastUpSticker;

    public StickerView(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only FrameLayout here, unlike the library, which also reads its own
     * showIcons and showBorder settings from them.
     */
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** keeps a dragged sticker's centre inside the view */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public void addSticker(Sticker sticker, int position) {
        stickers.add(sticker);
        pending.add(position);
        handling = sticker;
        place();
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /** Puts sticker in the place of the one being handled (or just redraws it when it is that one). */
    public void replace(Sticker sticker) {
        if (handling != null && handling != sticker) {
            sticker.matrix.set(handling.matrix);
            stickers.set(stickers.indexOf(handling), sticker);
            handling = sticker;
        }
        invalidate();
    }

    private void place() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        for (int i = 0; i < stickers.size(); i++) {
            Integer position = pending.get(i);
            if (position == null) {
                continue;
            }
            Sticker s = stickers.get(i);
            float x = (getWidth() - s.getWidth()) / 2f, y = (getHeight() - s.getHeight()) / 2f;
            float margin = 16 * density;
            if ((position & TOP) != 0) y = margin;
            if ((position & BOTTOM) != 0) y = getHeight() - s.getHeight() - margin;
            if ((position & LEFT) != 0) x = margin;
            if ((position & RIGHT) != 0) x = getWidth() - s.getWidth() - margin;
            s.matrix.setTranslate(x, y);
            pending.set(i, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private float iconRadius() {
        return 12 * density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) {
            s.draw(canvas);
        }
        if (handling == null || (!showBorder && !showIcons)) {
            return;
        }
        float[] p = handling.mappedPoints();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * density);
        if (showBorder) {
            canvas.drawLine(p[0], p[1], p[2], p[3], paint);
            canvas.drawLine(p[2], p[3], p[6], p[7], paint);
            canvas.drawLine(p[6], p[7], p[4], p[5], paint);
            canvas.drawLine(p[4], p[5], p[0], p[1], paint);
        }
        if (showIcons) {
            drawIcon(canvas, p[0], p[1], Color.rgb(220, 50, 50), "×");
            drawIcon(canvas, p[2], p[3], Color.rgb(50, 120, 220), "⇆");
            drawIcon(canvas, p[6], p[7], Color.rgb(40, 160, 80), "⤡");
        }
    }

    private void drawIcon(Canvas canvas, float x, float y, int color, String glyph) {
        paint.setColor(color);
        canvas.drawCircle(x, y, iconRadius(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(glyph, x, y + paint.getTextSize() / 3, paint);
    }

    private boolean onIcon(float[] p, int index, float x, float y) {
        return showIcons && Math.hypot(x - p[index], y - p[index + 1]) <= iconRadius() * 1.5;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN && (iconAt(ev.getX(), ev.getY()) >= 0
                || stickerAt(ev.getX(), ev.getY()) != null);
    }

    /** 0 delete, 1 flip, 2 zoom of the sticker being handled, -1 none */
    private int iconAt(float x, float y) {
        if (handling == null) {
            return -1;
        }
        float[] p = handling.mappedPoints();
        return onIcon(p, 0, x, y) ? 0 : onIcon(p, 2, x, y) ? 1 : onIcon(p, 6, x, y) ? 2 : -1;
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                mode = NONE;
                int icon = iconAt(x, y);
                if (icon == 0) {
                    Sticker deleted = handling;
                    pending.remove(stickers.indexOf(deleted));
                    stickers.remove(deleted);
                    handling = null;
                    invalidate();
                    if (listener != null) {
                        listener.onStickerDeleted(deleted);
                    }
                    return true;
                }
                if (icon == 1) {
                    float[] p = handling.mappedPoints();
                    handling.matrix.postScale(-1, 1, p[8], p[9]);
                    invalidate();
                    if (listener != null) {
                        listener.onStickerFlipped(handling);
                    }
                    return true;
                }
                if (icon == 2) {
                    mode = ZOOM;
                } else {
                    handling = stickerAt(x, y);
                    if (handling == null) {
                        invalidate();
                        return false;
                    }
                    mode = DRAG;
                }
                if (listener != null) {
                    listener.onStickerTouchedDown(handling);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (handling == null || mode == NONE) {
                    return true;
                }
                moved |= Math.hypot(x - downX, y - downY) > 8 * density;
                float[] p = handling.mappedPoints();
                if (mode == DRAG) {
                    float dx = x - lastX, dy = y - lastY;
                    if (constrained) {
                        dx = Math.max(-p[8], Math.min(getWidth() - p[8], dx));
                        dy = Math.max(-p[9], Math.min(getHeight() - p[9], dy));
                    }
                    handling.matrix.postTranslate(dx, dy);
                } else {
                    double before = Math.hypot(lastX - p[8], lastY - p[9]), after = Math.hypot(x - p[8], y - p[9]);
                    if (before > 0 && after > 0) {
                        handling.matrix.postScale((float) (after / before), (float) (after / before), p[8], p[9]);
                        double turn = Math.atan2(y - p[9], x - p[8]) - Math.atan2(lastY - p[9], lastX - p[8]);
                        handling.matrix.postRotate((float) Math.toDegrees(turn), p[8], p[9]);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (handling != null && listener != null) {
                    if (mode == ZOOM) {
                        listener.onStickerZoomFinished(handling);
                    } else if (moved) {
                        listener.onStickerDragFinished(handling);
                    } else if (event.getEventTime() - lastUpTime < 300 && lastUpSticker == handling) {
                        listener.onStickerDoubleTapped(handling);
                    } else {
                        listener.onStickerClicked(handling);
                    }
                }
                lastUpTime = moved ? 0 : event.getEventTime();
                lastUpSticker = handling;
                mode = NONE;
                return true;
            // Second-finger events land here and change nothing, so a sticker is zoomed and turned
            // only through its bottom-right icon, unlike the library, which also pinches and
            // rotates the handled sticker with two fingers.
            default:
                return true;
        }
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);
    }
}

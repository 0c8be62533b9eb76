/*
 * Shows an ExoPlayer's video fitted inside the view with a crop rectangle over it. The rectangle
 * lives in video pixels of the upright picture (width and height swapped for a 90 or 270 degree
 * rotation): it starts as the whole picture, or with a fixed aspect ratio as the largest centred
 * rectangle of that ratio. Dragging inside moves it, dragging an edge or corner resizes it, and a
 * fixed ratio is kept while resizing. getCropRect gives x, y, width and height (as left, top,
 * right, bottom) for ffmpeg's crop filter, with even sizes for the encoder; getCropRectOn gives the
 * rectangle's own edges.
 */
package com.fensavo.edit02.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;

public class CropVideoView extends FrameLayout {

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final TextureView textureView;
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    /** Size of the upright picture in video pixels, 0 until initBounds. */
    private int videoW, videoH;
    /** The crop rectangle in video pixels. */
    private final RectF crop = new RectF();
    /** Where the picture shows inside this view. */
    private final RectF shown = new RectF();
    private boolean fixedAspectRatio;
    private int aspectX = 1, aspectY = 1;
    private int dragMode;
    private float lastX, lastY;

    public CropVideoView(Context context) {
        this(context, null);
    }

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setPlayer(ExoPlayer player) {
        player.setVideoTextureView(textureView);
    }

    /** Size and rotation of the video as stored in the file. */
    public void initBounds(int width, int height, int rotationDegrees) {
        boolean turned = rotationDegrees % 180 != 0;
        videoW = turned ? height : width;
        videoH = turned ? width : height;
        resetCrop();
        requestLayout();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        if (fixed) {
            resetCrop();
        }
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        if (fixedAspectRatio) {
            resetCrop();
        }
        invalidate();
    }

    /** left = x, top = y, right = width, bottom = height, in video pixels; sizes are even. */
    public Rect getCropRect() {
        int x = Math.round(crop.left);
        int y = Math.round(crop.top);
        int w = Math.max(2, Math.min(Math.round(crop.width()), videoW - x) & ~1);
        int h = Math.max(2, Math.min(Math.round(crop.height()), videoH - y) & ~1);
        return new Rect(x, y, w, h);
    }

    /** The rectangle's edges in video pixels. */
    public Rect getCropRectOn() {
        return new Rect(Math.round(crop.left), Math.round(crop.top), Math.round(crop.right), Math.round(crop.bottom));
    }

    private void resetCrop() {
        float w = videoW;
        float h = videoH;
        if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            h = w * aspectY / aspectX;
            if (h > videoH) {
                h = videoH;
                w = h * aspectX / aspectY;
            }
        }
        crop.set((videoW - w) / 2, (videoH - h) / 2, (videoW + w) / 2, (videoH + h) / 2);
    }

    private float scale() {
        return videoW == 0 ? 0 : shown.width() / videoW;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int viewW = right - left;
        int viewH = bottom - top;
        if (videoW == 0 || videoH == 0) {
            shown.set(0, 0, viewW, viewH);
        } else {
            float s = Math.min((float) viewW / videoW, (float) viewH / videoH);
            float w = videoW * s;
            float h = videoH * s;
            shown.set((viewW - w) / 2, (viewH - h) / 2, (viewW + w) / 2, (viewH + h) / 2);
        }
        textureView.layout(Math.round(shown.left), Math.round(shown.top), Math.round(shown.right), Math.round(shown.bottom));
    }

    private RectF cropOnView() {
        float s = scale();
        return new RectF(shown.left + crop.left * s, shown.top + crop.top * s,
                shown.left + crop.right * s, shown.top + crop.bottom * s);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (videoW == 0) {
            return;
        }
        RectF r = cropOnView();
        canvas.drawRect(shown.left, shown.top, shown.right, r.top, dimPaint);
        canvas.drawRect(shown.left, r.bottom, shown.right, shown.bottom, dimPaint);
        canvas.drawRect(shown.left, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, shown.right, r.bottom, dimPaint);
        canvas.drawRect(r, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (videoW == 0 || scale() == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitTest(x, y);
                if (dragMode == 0) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    return false;
                }
                drag((x - lastX) / scale(), (y - lastY) / scale());
                invalidate();
                break;
            default:
                dragMode = 0;
                return true;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private int hitTest(float x, float y) {
        RectF r = cropOnView();
        boolean inX = x > r.left - touchSlop && x < r.right + touchSlop;
        boolean inY = y > r.top - touchSlop && y < r.bottom + touchSlop;
        int mode = 0;
        if (inY && Math.abs(x - r.left) < touchSlop) {
            mode |= LEFT;
        } else if (inY && Math.abs(x - r.right) < touchSlop) {
            mode |= RIGHT;
        }
        if (inX && Math.abs(y - r.top) < touchSlop) {
            mode |= TOP;
        } else if (inX && Math.abs(y - r.bottom) < touchSlop) {
            mode |= BOTTOM;
        }
        if (mode == 0 && r.contains(x, y)) {
            mode = MOVE;
        }
        return mode;
    }

    private void drag(float dx, float dy) {
        float min = Math.min(videoW, videoH) / 10f;
        if (dragMode == MOVE) {
            dx = Math.max(-crop.left, Math.min(videoW - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(videoH - crop.bottom, dy));
            crop.offset(dx, dy);
        } else if (!fixedAspectRatio) {
            if ((dragMode & LEFT) != 0) crop.left = Math.max(0, Math.min(crop.right - min, crop.left + dx));
            if ((dragMode & RIGHT) != 0) crop.right = Math.min(videoW, Math.max(crop.left + min, crop.right + dx));
            if ((dragMode & TOP) != 0) crop.top = Math.max(0, Math.min(crop.bottom - min, crop.top + dy));
            if ((dragMode & BOTTOM) != 0) crop.bottom = Math.min(videoH, Math.max(crop.top + min, crop.bottom + dy));
        } else {
            // The opposite corner stays put; the dragged side sets the size, the ratio the other.
            boolean left = (dragMode & LEFT) != 0;
            boolean top = (dragMode & TOP) != 0;
            float anchorX = left ? crop.right : crop.left;
            float anchorY = top ? crop.bottom : crop.top;
            float w;
            if ((dragMode & (LEFT | RIGHT)) != 0) {
                w = left ? crop.width() - dx : crop.width() + dx;
            } else {
                w = (top ? crop.height() - dy : crop.height() + dy) * aspectX / aspectY;
            }
            w = Math.max(w, min * Math.max(1f, (float) aspectX / aspectY));
            float maxW = left ? anchorX : videoW - anchorX;
            float maxH = top ? anchorY : videoH - anchorY;
            w = Math.min(w, Math.min(maxW, maxH * aspectX / aspectY));
            float h = w * aspectY / aspectX;
            crop.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                    left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
        }
    }
}

// Stand-in for the videoedit module's TuyaView (com.example.videoedit, a local module of the original build):
// finger drawing on a transparent layer with a chosen colour and width, draw or erase mode, and undo.
package com.example.videoedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TuyaView extends View {
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private int color = Color.RED;
    private float strokeWidth = 10;
    private boolean drawMode = true;
    private Path current;

    public TuyaView(Context context) {
        this(context, null);
    }

    public TuyaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewPaintColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    /** true draws, false erases what was drawn */
    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    /** Takes back the last stroke. */
    public void backPath() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(color);
                if (!drawMode) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                current = new Path();
                current.moveTo(x, y);
                current.lineTo(x + 0.1f, y);
                paths.add(current);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // own layer, so erasing clears the drawing only, not what lies under the view
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        canvas.restoreToCount(layer);
    }
}

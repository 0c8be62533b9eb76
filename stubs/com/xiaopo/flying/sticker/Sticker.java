// Stand-in for xiaopo's Sticker (com.xiaopo.flying.sticker, not on Maven Central): something StickerView
// draws, placed, scaled, turned and flipped by its matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {
    final Matrix matrix = new Matrix();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /** the sticker's four corners and centre in the view, as x,y pairs */
    float[] mappedPoints() {
        int w = getWidth(), h = getHeight();
        float[] p = {0, 0, w, 0, 0, h, w, h, w / 2f, h / 2f};
        matrix.mapPoints(p);
        return p;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}

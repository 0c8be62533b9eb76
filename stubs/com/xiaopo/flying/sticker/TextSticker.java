// Stand-in for xiaopo's TextSticker (com.xiaopo.flying.sticker, not on Maven Central): a sticker showing
// text in a chosen colour and size (sp); resizeText fits the sticker's bounds to the text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Draws centred text through the sticker matrix; resizeText here sets the bounds from the widest
 * line, while the library's shrinks the text size to fit fixed bounds.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float scaledDensity;
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context) {
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setColor(Color.BLACK);
        setTextSize(24);
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker setTextSize(float size) {
        paint.setTextSize(Math.max(1, size) * scaledDensity);
        return resizeText();
    }

    public TextSticker resizeText() {
        int width = 1;
        for (String line : text.split("\n", -1)) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return layout.getWidth();
    }

    @Override
    public int getHeight() {
        return Math.max(1, layout.getHeight());
    }
}

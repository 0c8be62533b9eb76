/*
 * Spacer as tall as the system status bar, for screens drawn under it.
 */
package com.brarefen.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Looks up the platform dimen by name. When it is missing, resId is 0 and the view
        // measures 0 px tall.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = getResources().getDimensionPixelSize(resId);
        }
        // Width takes the size of the width spec in any mode. The height spec is ignored, so
        // layout_height has no effect.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}

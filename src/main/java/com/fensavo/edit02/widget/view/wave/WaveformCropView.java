/*
 * Area of the images-to-video screen that shows the soundtrack's waveform between the start and
 * end markers. The checked-in code only places it in the layout; no member of it is called.
 */
package com.fensavo.edit02.widget.view.wave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveformCropView extends View {

    public WaveformCropView(Context context) {
        super(context);
    }

    public WaveformCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

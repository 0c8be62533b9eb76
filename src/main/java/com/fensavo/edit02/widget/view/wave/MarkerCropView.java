/*
 * Start or end marker over the waveform of the images-to-video screen, an image that can take
 * focus. The checked-in code only places two of them in the layout; no member of it is called.
 */
package com.fensavo.edit02.widget.view.wave;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MarkerCropView extends AppCompatImageView {

    public MarkerCropView(Context context) {
        this(context, null);
    }

    public MarkerCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }
}

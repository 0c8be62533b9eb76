/*
 * Start or end marker over the waveform of the images-to-video and dubbing screens, an image that
 * can take focus. WaveformCropView.setMarkers makes the two in a layout draggable along the waveform.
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

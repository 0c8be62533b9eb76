/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks.
 */
package com.otaliastudios.cameraview.internal;

import android.graphics.Rect;

import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;

public class CropHelper {

    /**
     * The largest rectangle of the target ratio centred in the given size: a wider size loses
     * width, a taller one loses height (1080x1920 at 4:3 gives 1080x810).
     */
    public static Rect computeCrop(Size currentSize, AspectRatio targetRatio) {
        int width = currentSize.getWidth();
        int height = currentSize.getHeight();
        float target = targetRatio.toFloat();
        if ((float) width / height > target) {
            int cropWidth = Math.round(height * target);
            int left = (width - cropWidth) / 2;
            return new Rect(left, 0, left + cropWidth, height);
        }
        int cropHeight = Math.round(width / target);
        int top = (height - cropHeight) / 2;
        return new Rect(0, top, width, top + cropHeight);
    }
}

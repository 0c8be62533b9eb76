/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. Only the overlay layout params are used: CameraView
 * reads their flags when it draws the preview and its snapshots.
 */
package com.otaliastudios.cameraview.overlay;

import android.widget.FrameLayout;

public class OverlayLayout {

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public boolean drawOnPreview = false;
        public boolean drawOnPictureSnapshot = false;
        public boolean drawOnVideoSnapshot = false;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}

/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. CameraView calls these on the main thread.
 */
package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

public abstract class CameraListener {

    public void onCameraClosed() {
    }

    public void onCameraError(@NonNull CameraException exception) {
    }

    public void onPictureTaken(@NonNull PictureResult result) {
    }

    public void onVideoTaken(@NonNull VideoResult result) {
    }
}

/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. Only the members the app calls are here.
 */
package com.otaliastudios.cameraview.gesture;

public enum GestureAction {
    ZOOM, AUTO_FOCUS, TAKE_PICTURE, EXPOSURE_CORRECTION
}

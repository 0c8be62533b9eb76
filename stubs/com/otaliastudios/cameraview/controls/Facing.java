/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. Only the members the app calls are here.
 */
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK, FRONT
}

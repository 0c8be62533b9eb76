/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. Reports a capture that could not be written.
 */
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {

    CameraException(Throwable cause) {
        super(cause);
    }
}

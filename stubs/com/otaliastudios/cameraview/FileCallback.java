/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks.
 */
package com.otaliastudios.cameraview;

import androidx.annotation.Nullable;

import java.io.File;

public interface FileCallback {
    /** Called on the main thread with the written file, or null when writing failed. */
    void onFileReady(@Nullable File file);
}

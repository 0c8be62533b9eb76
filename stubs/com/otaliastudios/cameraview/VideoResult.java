/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. The MP4 that CameraView wrote for a video snapshot.
 */
package com.otaliastudios.cameraview;

import androidx.annotation.NonNull;

import java.io.File;

public class VideoResult {
    private final File file;

    VideoResult(File file) {
        this.file = file;
    }

    @NonNull
    public File getFile() {
        return file;
    }
}

// Stand-in for VideoProcessor's VideoProgressListener (com.hw.videoprocessor, not served): receives the
// percent done of VideoProcessor's work.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}

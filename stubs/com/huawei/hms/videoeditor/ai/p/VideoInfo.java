/*
 * Small replacement for the Huawei HMS video editor's VideoInfo (the SDK is not available here):
 * what CodecUtil read from a clip with Debian's ffprobe.
 */
package com.huawei.hms.videoeditor.ai.p;

public class VideoInfo {
    public final int width;
    public final int height;
    public final long durationMs;

    public VideoInfo(int width, int height, long durationMs) {
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
    }
}

// Stand-in for FFmpegAndroid's OnHandleListener (com.frank.ffmpeg), not served by any registry:
// the callbacks FFmpegHandler.executeSync reports to.
package com.frank.ffmpeg.listener;

public interface OnHandleListener {
    void onBegin();

    void onMsg(String msg);

    /** progress in percent of the first input's duration; duration in seconds */
    void onProgress(int progress, int duration);

    /** result is ffmpeg's exit code (0 = success); msg is the tail of its log */
    void onEnd(int result, String msg);
}

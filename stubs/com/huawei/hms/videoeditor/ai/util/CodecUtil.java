/*
 * Small replacement for the Huawei HMS video editor's CodecUtil (the SDK is not available here):
 * reads a clip's first video stream and duration with Debian's ffprobe; null when it is no
 * playable video.
 */
package com.huawei.hms.videoeditor.ai.util;

import com.huawei.hms.videoeditor.ai.p.Logger;
import com.huawei.hms.videoeditor.ai.p.VideoInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CodecUtil {

    public static VideoInfo isIllegalVideo(String path) {
        try {
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0", path).start();
            String[] lines = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim().split("\\s+");
            if (p.waitFor() != 0 || lines.length < 2) {
                return null;
            }
            String[] size = lines[0].split(",");
            double seconds = Double.parseDouble(lines[1]);
            if (seconds <= 0) {
                return null;
            }
            return new VideoInfo(Integer.parseInt(size[0]), Integer.parseInt(size[1]), (long) (seconds * 1000));
        } catch (IOException | InterruptedException | RuntimeException e) {
            Logger.error("CodecUtil", "isIllegalVideo: " + e.getMessage());
            return null;
        }
    }
}

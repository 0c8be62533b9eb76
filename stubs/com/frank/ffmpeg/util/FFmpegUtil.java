// Working replacement for FFmpegAndroid's FFmpegUtil (com.frank.ffmpeg): builds ffmpeg commands
// (cmd[0] "ffmpeg") for FFmpegHandler.executeSync.
package com.frank.ffmpeg.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FFmpegUtil {

    /**
     * Puts two videos of the same size side by side (mode 1, hstack) or one above the other (mode 2, vstack);
     * the sound of both is mixed, or the one present is kept.
     */
    public static String[] multiVideo(String input1, String input2, String targetFile, int mode) {
        String stack = mode == 2 ? "vstack" : "hstack";
        boolean a1 = hasAudio(input1), a2 = hasAudio(input2);
        String graph = "[0:v][1:v]" + stack + "=inputs=2[v]" + (a1 && a2 ? ";[0:a][1:a]amix=inputs=2:duration=longest[a]" : "");
        String audio = a1 && a2 ? "[a]" : a1 ? "0:a" : a2 ? "1:a" : null;
        String[] video = {"ffmpeg", "-y", "-i", input1, "-i", input2, "-filter_complex", graph, "-map", "[v]"};
        String[] tail = {"-c:v", "libx264", "-preset", "superfast", "-c:a", "aac", targetFile};
        String[] cmd = new String[video.length + (audio == null ? 0 : 2) + tail.length];
        System.arraycopy(video, 0, cmd, 0, video.length);
        if (audio != null) {
            cmd[video.length] = "-map";
            cmd[video.length + 1] = audio;
        }
        System.arraycopy(tail, 0, cmd, cmd.length - tail.length, tail.length);
        return cmd;
    }

    private static boolean hasAudio(String path) {
        try {
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "a",
                    "-show_entries", "stream=index", "-of", "csv=p=0", path).start();
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return line != null && !line.trim().isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}

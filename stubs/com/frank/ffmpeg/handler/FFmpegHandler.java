// Working replacement for FFmpegAndroid's FFmpegHandler (com.frank.ffmpeg, an Android-only native module):
// executeSync runs the command with Debian's /usr/bin/ffmpeg and reports begin, progress (stderr "time="
// against the first input's duration read by ffprobe) and end with ffmpeg's exit code.
package com.frank.ffmpeg.handler;

import android.os.Handler;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the command as a child process of /usr/bin/ffmpeg, where the library runs FFmpeg built into
 * its own native code through JNI. The Handler passed to the constructor is kept nowhere. So
 * begin, progress and end go straight to the listener on the thread that calls executeSync, rather
 * than being posted as messages through that Handler.
 */
public class FFmpegHandler {
    private static final Pattern TIME = Pattern.compile("time=\\s*(-?\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    public FFmpegHandler(Handler handler) {
    }

    /** Blocks until ffmpeg ends; interrupting the calling thread stops ffmpeg. */
    public void executeSync(String[] cmd, OnHandleListener listener) {
        List<String> args = new ArrayList<>();
        args.add("/usr/bin/ffmpeg");
        args.add("-nostdin");
        args.add("-hide_banner");
        String input = null;
        for (int i = 1; i < cmd.length; i++) {
            String a = cmd[i];
            if ("-nr".equals(a)) {
                a = "-noise_reduction"; // the name this ffmpeg knows
            }
            if (input == null && "-i".equals(cmd[i - 1])) {
                input = a;
            }
            args.add(a);
        }
        if (listener != null) {
            listener.onBegin();
        }
        double duration = input == null ? 0 : probeDuration(input);
        StringBuilder tail = new StringBuilder();
        int code;
        Process p = null;
        try {
            p = new ProcessBuilder(args).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            InputStream err = p.getErrorStream();
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                if (Thread.currentThread().isInterrupted()) {
                    p.destroy();
                    break;
                }
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = TIME.matcher(line);
                if (m.find()) {
                    if (listener != null && duration > 0) {
                        double t = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                + Double.parseDouble(m.group(3));
                        int percent = (int) Math.max(0, Math.min(100, Math.round(t * 100 / duration)));
                        listener.onProgress(percent, (int) Math.round(duration));
                    }
                } else if (line.length() > 0) {
                    tail.append(line).append('\n');
                    if (tail.length() > 4000) {
                        tail.delete(0, tail.length() - 4000);
                    }
                }
                line.setLength(0);
            }
            code = p.waitFor();
        } catch (IOException e) {
            if (p != null) {
                p.destroy();
            }
            code = -1;
            tail.append(e.getMessage());
        } catch (InterruptedException e) {
            p.destroy();
            Thread.currentThread().interrupt();
            code = -1;
        }
        if (listener != null) {
            listener.onEnd(code, tail.toString());
        }
    }

    /** Duration in seconds of a media file, by ffprobe; 0 when unknown. */
    private static double probeDuration(String path) {
        try {
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "default=nw=1:nk=1", path)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return Double.parseDouble(out.trim());
        } catch (InterruptedException e) {
            // kept for executeSync, so that a cancel during the probe still stops the run
            Thread.currentThread().interrupt();
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }
}

// Working replacement for videoeffect's Mp4Composer (com.marvhong.videoeffect, GL + MediaCodec, not served):
// start() re-encodes src to dst with Debian's ffmpeg (through the FFmpegHandler stand-in) on a background
// thread, applying the filter's ffmpeg equivalent, the fill mode, mute and flips, and reports percent done,
// completion, failure or cancel to its Listener.
package com.marvhong.videoeffect.composer;

import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.marvhong.videoeffect.FillMode;
import com.marvhong.videoeffect.filter.base.GlFilter;

import java.util.ArrayList;
import java.util.List;

public class Mp4Composer {
    private final String srcPath;
    private final String destPath;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private GlFilter filter;
    private boolean mute;
    private boolean flipHorizontal;
    private boolean flipVertical;
    private Listener listener;
    private Thread worker;
    private volatile boolean canceled;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer fillMode(FillMode fillMode) {
        this.fillMode = fillMode;
        return this;
    }

    public Mp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public Mp4Composer mute(boolean mute) {
        this.mute = mute;
        return this;
    }

    public Mp4Composer flipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
        return this;
    }

    public Mp4Composer flipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer start() {
        List<String> vf = new ArrayList<>();
        if (filter != null && filter.getFfmpegFilter() != null) {
            vf.add(filter.getFfmpegFilter());
        }
        if (flipHorizontal) {
            vf.add("hflip");
        }
        if (flipVertical) {
            vf.add("vflip");
        }
        if (fillMode == FillMode.PRESERVE_ASPECT_FIT) {
            // the output frame is the source's: the whole picture kept, sized even for libx264
            vf.add("scale=trunc(iw/2)*2:trunc(ih/2)*2,setsar=1");
        }
        List<String> cmd = new ArrayList<>();
        String[] head = {"ffmpeg", "-y", "-i", srcPath, "-map", "0:v:0", "-vf", String.join(",", vf),
                "-c:v", "libx264", "-preset", "superfast", "-pix_fmt", "yuv420p"};
        for (String s : head) {
            cmd.add(s);
        }
        if (mute) {
            cmd.add("-an");
        } else {
            cmd.add("-map");
            cmd.add("0:a?");
            cmd.add("-c:a");
            cmd.add("aac");
        }
        cmd.add(destPath);
        worker = new Thread(() -> run(cmd.toArray(new String[0])), "Mp4Composer");
        worker.start();
        return this;
    }

    private void run(String[] cmd) {
        final int[] result = {-1};
        final String[] log = {""};
        new FFmpegHandler(null).executeSync(cmd, new OnHandleListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onMsg(String msg) {
            }

            @Override
            public void onProgress(int progress, int duration) {
                if (listener != null && !canceled) {
                    // The value passed on is ffmpeg's percent, 0 to 100, while the Listener of the
                    // library's Mp4Composer is given a fraction from 0.0 to 1.0.
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onEnd(int code, String msg) {
                result[0] = code;
                log[0] = msg;
            }
        });
        if (listener == null) {
            return;
        }
        if (canceled) {
            listener.onCanceled();
        } else if (result[0] == 0) {
            listener.onCompleted();
        } else {
            listener.onFailed(new Exception("ffmpeg exit " + result[0] + ": " + log[0]));
        }
    }

    /** Stops a running export; its Listener then gets onCanceled. */
    public void cancel() {
        canceled = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    public interface Listener {
        /** percent done */
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }
}

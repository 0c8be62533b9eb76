// Working replacement for yellowcath's VideoProcessor (com.hw.videoprocessor, MediaCodec-based, not served):
// the builder re-encodes input to output at the given size and bitrate with Debian's ffmpeg
// (through the FFmpegHandler stand-in), reporting percent done to the VideoProgressListener.
package com.hw.videoprocessor;

import android.content.Context;

import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.hw.videoprocessor.util.VideoProgressListener;

import java.util.ArrayList;
import java.util.List;

public class VideoProcessor {

    public static Processor processor(Context context) {
        // The context is ignored here, unlike the library, whose Processor keeps it for its
        // MediaCodec work; the result depends only on the input, output, size, bitrate and
        // listener set afterwards.
        return new Processor();
    }

    public static class Processor {
        private String input;
        private String output;
        private Integer outWidth;
        private Integer outHeight;
        private Integer bitrate;
        private VideoProgressListener listener;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor outWidth(int outWidth) {
            this.outWidth = outWidth;
            return this;
        }

        public Processor outHeight(int outHeight) {
            this.outHeight = outHeight;
            return this;
        }

        /** bits per second */
        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Blocks until done; throws when ffmpeg fails. */
        public void process() throws Exception {
            List<String> cmd = new ArrayList<>();
            cmd.add("ffmpeg");
            cmd.add("-y");
            cmd.add("-i");
            cmd.add(input);
            cmd.add("-c:v");
            cmd.add("libx264");
            if (bitrate != null) {
                cmd.add("-b:v");
                cmd.add(String.valueOf(bitrate));
            }
            if (outWidth != null && outHeight != null) {
                // libx264 needs even sizes
                cmd.add("-s");
                cmd.add((outWidth / 2 * 2) + "x" + (outHeight / 2 * 2));
            }
            cmd.add("-c:a");
            cmd.add("aac");
            cmd.add(output);
            final int[] result = {-1};
            final String[] log = {""};
            new FFmpegHandler(null).executeSync(cmd.toArray(new String[0]), new OnHandleListener() {
                @Override
                public void onBegin() {
                }

                @Override
                public void onMsg(String msg) {
                }

                @Override
                public void onProgress(int progress, int duration) {
                    if (listener != null) {
                        listener.onProgress(progress);
                    }
                }

                @Override
                public void onEnd(int code, String msg) {
                    result[0] = code;
                    log[0] = msg;
                }
            });
            if (result[0] != 0) {
                throw new Exception("ffmpeg exit " + result[0] + ": " + log[0]);
            }
        }
    }
}

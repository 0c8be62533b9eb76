/*
 * Stand-in for the CameraView library (com.otaliastudios:cameraview), which needs a camera device
 * and a GL renderer that this host lacks. The preview is a plain FrameLayout filled with one
 * colour; overlay children are drawn on it as their OverlayLayout flags say. Pictures are real
 * JPEGs of this view; a video snapshot records from takeVideoSnapshot until stopVideo and is then
 * a real MP4 of that length, made by FFmpegHandler.executeSync from one frame of this view.
 * Flash, facing, mode, filter and gestures are only kept and read back; a long tap mapped to
 * TAKE_PICTURE takes a picture.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.filter.Filter;
import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.overlay.OverlayLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {
    /** The colour of the plain preview that stands for the camera picture. */
    private static final int PREVIEW_COLOR = 0xFF37474F;
    private static final int VIDEO_FPS = 30;
    private static final int TARGET_NONE = -1;
    private static final int TARGET_PREVIEW = 0;
    private static final int TARGET_PICTURE = 1;
    private static final int TARGET_VIDEO = 2;

    private final List<CameraListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Gesture, GestureAction> gestures = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector detector;
    private Mode mode = Mode.PICTURE;
    private Flash flash = Flash.OFF;
    private Facing facing = Facing.BACK;
    private Filter filter = Filters.NONE.newInstance();
    private boolean opened;
    /** The file of the video snapshot being recorded, null when none is. */
    private File videoFile;
    private long videoStart;

    public CameraView(@NonNull Context context) {
        this(context, null);
    }

    public CameraView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(PREVIEW_COLOR);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (gestures.get(Gesture.LONG_TAP) == GestureAction.TAKE_PICTURE) {
                    takePicture();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void addCameraListener(@NonNull CameraListener listener) {
        listeners.add(listener);
    }

    /** No frame processors run here, so there is no pool to size. */
    public void setFrameProcessingExecutors(int executors) {
    }

    public void setFrameProcessingPoolSize(int poolSize) {
    }

    public boolean mapGesture(@NonNull Gesture gesture, GestureAction action) {
        gestures.put(gesture, action);
        return true;
    }

    @Nullable
    public GestureAction getGestureAction(@NonNull Gesture gesture) {
        return gestures.get(gesture);
    }

    public void setMode(@NonNull Mode mode) {
        this.mode = mode;
    }

    @NonNull
    public Mode getMode() {
        return mode;
    }

    public void setFilter(@NonNull Filter filter) {
        this.filter = filter;
    }

    @NonNull
    public Filter getFilter() {
        return filter;
    }

    /** The stand-in has one plain preview and no engine or frame rate: these three settings change nothing. */
    public void setPreview(@NonNull Preview preview) {
    }

    public void setEngine(@NonNull Engine engine) {
    }

    public void setPreviewFrameRate(float frameRate) {
    }

    public void setFacing(@NonNull Facing facing) {
        this.facing = facing;
    }

    @NonNull
    public Facing getFacing() {
        return facing;
    }

    public void setFlash(@NonNull Flash flash) {
        this.flash = flash;
    }

    @NonNull
    public Flash getFlash() {
        return flash;
    }

    public void open() {
        opened = true;
    }

    public boolean isOpened() {
        return opened;
    }

    /** Ends a running video snapshot, which is then delivered, and reports the camera closed. */
    public void close() {
        stopVideo();
        if (opened) {
            opened = false;
            for (CameraListener listener : listeners) {
                listener.onCameraClosed();
            }
        }
    }

    public void destroy() {
        close();
        listeners.clear();
    }

    /** A picture of the preview alone: overlays are not part of a full capture. */
    public void takePicture() {
        capture(TARGET_NONE);
    }

    /** A picture of the preview with the overlays marked drawOnPictureSnapshot. */
    public void takePictureSnapshot() {
        capture(TARGET_PICTURE);
    }

    private void capture(int target) {
        if (!opened) {
            return;
        }
        final byte[] jpeg = encode(drawFrame(target), Bitmap.CompressFormat.JPEG);
        mainHandler.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onPictureTaken(new PictureResult(jpeg));
            }
        });
    }

    public boolean isTakingVideo() {
        return videoFile != null;
    }

    public void takeVideoSnapshot(@NonNull File file) {
        if (!opened || videoFile != null) {
            return;
        }
        videoFile = file;
        videoStart = SystemClock.elapsedRealtime();
    }

    /**
     * Ends the recording: the view with its drawOnVideoSnapshot overlays becomes one frame, which
     * ffmpeg turns into an MP4 as long as the recording on a worker thread; listeners then get
     * onVideoTaken, or onCameraError if ffmpeg failed, on the main thread.
     */
    public void stopVideo() {
        if (videoFile == null) {
            return;
        }
        final File file = videoFile;
        videoFile = null;
        final long millis = Math.max(SystemClock.elapsedRealtime() - videoStart, 1000 / VIDEO_FPS);
        final byte[] frame = encode(drawFrame(TARGET_VIDEO), Bitmap.CompressFormat.PNG);
        final File cacheDir = getContext().getCacheDir();
        new Thread(() -> {
            CameraException error = null;
            try {
                writeVideo(frame, millis, file, cacheDir);
            } catch (IOException e) {
                error = new CameraException(e);
            }
            final CameraException failure = error;
            mainHandler.post(() -> {
                for (CameraListener listener : listeners) {
                    if (failure == null) {
                        listener.onVideoTaken(new VideoResult(file));
                    } else {
                        listener.onCameraError(failure);
                    }
                }
            });
        }).start();
    }

    private static void writeVideo(byte[] frame, long millis, File file, File cacheDir) throws IOException {
        File frameFile = File.createTempFile("camera_frame", ".png", cacheDir);
        try {
            try (FileOutputStream out = new FileOutputStream(frameFile)) {
                out.write(frame);
            }
            String[] cmd = {"ffmpeg", "-y", "-loglevel", "error",
                    "-loop", "1", "-framerate", String.valueOf(VIDEO_FPS), "-i", frameFile.getPath(),
                    "-t", String.format(Locale.US, "%.3f", millis / 1000f),
                    "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                    file.getPath()};
            final int[] code = {-1};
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
                }

                @Override
                public void onEnd(int result, String msg) {
                    code[0] = result;
                    log[0] = msg;
                }
            });
            if (code[0] != 0) {
                throw new IOException("ffmpeg exited with " + code[0] + ": " + log[0]);
            }
        } finally {
            frameFile.delete();
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return drawsOn(child, TARGET_PREVIEW) && super.drawChild(canvas, child, drawingTime);
    }

    /** Children added without overlay params belong to the preview only. */
    private static boolean drawsOn(View child, int target) {
        if (!(child.getLayoutParams() instanceof OverlayLayout.LayoutParams)) {
            return target == TARGET_PREVIEW;
        }
        OverlayLayout.LayoutParams params = (OverlayLayout.LayoutParams) child.getLayoutParams();
        return target == TARGET_PREVIEW ? params.drawOnPreview
                : target == TARGET_PICTURE ? params.drawOnPictureSnapshot
                : target == TARGET_VIDEO && params.drawOnVideoSnapshot;
    }

    /** The preview colour with the children meant for target drawn on it, at this view's size. */
    private Bitmap drawFrame(int target) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(PREVIEW_COLOR);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && drawsOn(child, target)) {
                canvas.save();
                canvas.translate(child.getLeft(), child.getTop());
                child.draw(canvas);
                canvas.restore();
            }
        }
        return bitmap;
    }

    private static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 90, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}

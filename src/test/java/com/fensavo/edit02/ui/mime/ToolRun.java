package com.fensavo.edit02.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.brarefen.common.utils.VtbFileUtil;
import com.fensavo.edit02.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import testsupport.TestMedia;

/** The user's side of the tool screens: started as OneMainFragment starts them, taps, strokes, the confirm dialog, the file saved. */
public final class ToolRun {
    private ToolRun() {
    }

    /** Stands for the main screen whose tab starts the tool. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A clip made now and known to the media shadows; players made from now on report its picture size as a real one does. */
    public static File clip(File dir, String name, int w, int h) {
        File f = TestMedia.clip(dir, name, 2, w, h, true);
        TestMedia.register(f);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", w);
            ReflectionHelpers.setField(shadow, "videoHeight", h);
        });
        return f;
    }

    /** The screen that startActivity asked for, created, shown and laid out. */
    public static <T extends Activity> T opened(Activity host, Class<T> cls) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps OK (or Cancel) in the confirm dialog. */
    public static void answer(boolean ok) {
        ShadowDialog.getLatestDialog().findViewById(ok ? com.brarefen.common.R.id.tv_confirm_ok
                : com.brarefen.common.R.id.tv_confirm_cancel).performClick();
        idle();
    }

    /** A finger put down at these shares of the view's size, moved to the others, and lifted. */
    public static void stroke(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        float w = v.getWidth(), h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 * w, y0 * h, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    (x0 + (x1 - x0) * i / 10) * w, (y0 + (y1 - y0) * i / 10) * h, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1 * w, y1 * h, 0));
        idle();
    }

    /** Waits for the screen to close after its ffmpeg run; the file in the app's folder, named so, that the gallery got. */
    public static File saved(Activity a, String prefix, String ext) {
        TestMedia.await(a::isFinishing, 120_000);
        File dir = new File(VtbFileUtil.getBaseFilePath(a, a.getString(R.string.file_name)));
        try (Cursor c = a.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            while (c.moveToNext()) {
                File f = new File(dir, c.getString(0));
                if (f.getName().startsWith(prefix) && f.getName().endsWith(ext) && f.length() > 0) {
                    return f;
                }
            }
        }
        throw new AssertionError("no " + prefix + "*" + ext + " in " + dir + " and the gallery");
    }

    /** The frame at 1 s as grey bytes, w x h. */
    public static byte[] frame(File f, int w, int h) {
        return frame(f, w, h, "gray");
    }

    /** The frame at 1 s, w x h, in the given raw pixel format. */
    public static byte[] frame(File f, int w, int h, String pixFmt) {
        try {
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "1", "-i", f.getPath(), "-frames:v", "1",
                    "-s", w + "x" + h, "-f", "rawvideo", "-pix_fmt", pixFmt, "-").start();
            byte[] b = p.getInputStream().readAllBytes();
            assertEquals(0, p.waitFor());
            assertEquals(0, b.length % (w * h));
            return b;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Mean grey-level difference of two frames in rows y0 (inclusive) to y1 (exclusive). */
    public static double diff(byte[] a, byte[] b, int w, int y0, int y1) {
        double sum = 0;
        for (int i = y0 * w; i < y1 * w; i++) {
            sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        }
        return sum / ((y1 - y0) * w);
    }
}

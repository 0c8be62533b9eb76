package com.fensavo.edit02.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarefen.common.utils.VtbFileUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import start.Screens;
import testsupport.TestMedia;

/** The user's side of the tool screens: started as OneMainFragment starts them, taps, strokes, picks, the confirm dialog, the file saved. */
public final class ToolFlow {
    private ToolFlow() {
    }

    /** A plain screen standing for the main screen whose fragment starts the tool. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A 2 s clip made now and known to the media shadows; players made from now on report its picture size as a real one does. */
    public static File clip(File dir, String name, int w, int h) {
        File f = TestMedia.clip(dir, name, 2, w, h, true);
        TestMedia.register(f);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", w);
            ReflectionHelpers.setField(shadow, "videoHeight", h);
        });
        return f;
    }

    /** The screen that startActivity asked the host for, created, shown and laid out. */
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

    /** Taps OK (or Cancel) in the confirm dialog shown last. */
    public static void answer(boolean ok) {
        ShadowDialog.getLatestDialog().findViewById(ok ? com.brarefen.common.R.id.tv_confirm_ok
                : com.brarefen.common.R.id.tv_confirm_cancel).performClick();
        idle();
    }

    /** Taps the entry with this text in the open pop. */
    public static void choose(String key) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = pop.getContentView().findViewById(com.brarefen.common.R.id.ll_pop_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(key)) {
                items.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        fail("no " + key + " in the pop");
    }

    /** Taps the view, then picks the file in the gallery that opens: the file goes to the listener the code gave PictureSelector. */
    public static void pick(Activity a, int id, File file) throws ReflectiveOperationException {
        Screens.resetPicker();
        tap(a, id);
        Screens.pick(file.getPath());
    }

    /** A finger put down and lifted at this share of the bar's width. */
    public static void touch(View bar, float share) {
        long t = SystemClock.uptimeMillis();
        float x = share * bar.getWidth(), y = bar.getHeight() / 2f;
        assertTrue(bar.getWidth() > 0);
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger put down at the view's centre on screen, moved by dx, dy and lifted. */
    public static void drag(View v, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        drag(v, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, dx, dy);
    }

    /** A finger put down at x, y (handed to the view as they are), moved by dx, dy and lifted; the main loop runs after each step. */
    public static void drag(View v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        idle();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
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

    /** Waits for the screen's "<title> failed, try again" toast; the screen stays open. */
    public static void assertFailed(Activity a, int title) {
        String error = String.format(a.getString(R.string.vbv_toast_warn_error_04), a.getString(title));
        TestMedia.await(() -> error.equals(ShadowToast.getTextOfLatestToast()), 60_000);
        assertFalse(a.isFinishing());
    }

    /** The app's output folder. */
    public static File folder(Activity a) {
        return new File(VtbFileUtil.getBaseFilePath(a, a.getString(R.string.file_name)));
    }

    /** Waits for the screen to close after its ffmpeg run, then finds its file in the app's folder. */
    public static File output(Activity a, int title, String ext) {
        TestMedia.await(a::isFinishing, 120_000);
        for (File f : folder(a).listFiles()) {
            if (named(a, f, title, ext)) {
                return f;
            }
        }
        throw new AssertionError("no " + prefix(a, title) + "*" + ext + " in " + folder(a));
    }

    /** Waits for the screen to close after its ffmpeg run; the video in the app's folder that the gallery got. */
    public static File saved(Activity a, int title, String ext) {
        TestMedia.await(a::isFinishing, 120_000);
        for (String name : gallery(a, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DISPLAY_NAME)) {
            File f = new File(folder(a), name);
            if (named(a, f, title, ext)) {
                return f;
            }
        }
        throw new AssertionError("no " + prefix(a, title) + "*" + ext + " in " + folder(a) + " and the gallery");
    }

    /** Not empty, and named after the screen's title (0: any name) with this extension. */
    private static boolean named(Activity a, File f, int title, String ext) {
        return f.getName().startsWith(prefix(a, title)) && f.getName().endsWith(ext) && f.length() > 0;
    }

    private static String prefix(Activity a, int title) {
        return title == 0 ? "" : VTBVvbStringUtils.getSaveFileName(a.getString(title));
    }

    /** The gallery holds this file (by its name, or by its title, which insertImage sets to the name). */
    public static void assertInGallery(Activity a, Uri table, File f) {
        assertTrue(f.getName() + " not in " + table, gallery(a, table, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.TITLE).contains(f.getName()));
    }

    /** The values of these columns in the gallery's table. */
    private static List<String> gallery(Activity a, Uri table, String... columns) {
        List<String> values = new ArrayList<>();
        try (Cursor c = a.getContentResolver().query(table, columns, null, null, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < columns.length; i++) {
                    values.add(c.getString(i));
                }
            }
        }
        return values;
    }

    /** Duration of the file's first stream of this type ("v" or "a"), by ffprobe; 0 when it has none. */
    public static double streamDuration(File f, String type) {
        String[] lines = TestMedia.probe(f, "stream=codec_type,duration").trim().split("\\s+");
        for (int i = 0; i + 1 < lines.length; i += 2) {
            if (lines[i].startsWith(type.equals("v") ? "video" : "audio")) {
                return Double.parseDouble(lines[i + 1]);
            }
        }
        return 0;
    }

    /** The picture at this second (0: the first), after the given ffmpeg filters, scaled to w x h, as raw gray or rgb24 bytes. */
    public static byte[] frame(File f, double second, String filters, int w, int h, String pixFmt) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", f.getPath(),
                "-frames:v", "1", "-vf", filters + "scale=" + w + ":" + h, "-f", "rawvideo", "-pix_fmt", pixFmt, "-"));
        if (second == 0) {
            cmd.subList(3, 5).clear();  // -ss before a still picture gives nothing
        }
        try {
            Process p = new ProcessBuilder(cmd).start();
            byte[] b = p.getInputStream().readAllBytes();
            assertEquals(0, p.waitFor());
            assertEquals(w * h * (pixFmt.equals("gray") ? 1 : 3), b.length);
            return b;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Colour (r, g, b) of the picture at this second and pixel. */
    public static int[] rgb(File f, double second, int x, int y) {
        byte[] b = frame(f, second, "format=rgb24,crop=1:1:" + x + ":" + y + ",", 1, 1, "rgb24");
        return new int[]{b[0] & 0xff, b[1] & 0xff, b[2] & 0xff};
    }

    /** The clip's first frame at its own size. */
    public static BufferedImage picture(File video) {
        String[] size = TestMedia.probe(video, "stream=width,height").trim().split("\\s+");
        int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[1]);
        byte[] b = frame(video, 0, "", w, h, "rgb24");
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < w * h; i++) {
            image.setRGB(i % w, i / w, (b[3 * i] & 0xff) << 16 | (b[3 * i + 1] & 0xff) << 8 | b[3 * i + 2] & 0xff);
        }
        return image;
    }

    /** Mean grey-level difference of two frames w wide in rows y0 (inclusive) to y1 (exclusive). */
    public static double diff(byte[] a, byte[] b, int w, int y0, int y1) {
        double sum = 0;
        for (int i = y0 * w; i < y1 * w; i++) {
            sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        }
        return sum / ((y1 - y0) * w);
    }
}

package com.fensavo.edit02.ui.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.brarefen.common.utils.VtbFileUtil;
import com.fensavo.edit02.R;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import testsupport.TestMedia;

/** A user's steps on the tool screens: the screen a startActivity asked for, taps, drags, picks, the confirm dialog, the saved file. */
public final class ScreenSteps {
    private ScreenSteps() {
    }

    /** A plain screen standing for the main screen whose fragment starts the tool. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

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

    /** Taps OK in the confirm dialog. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(com.brarefen.common.R.id.tv_confirm_ok).performClick();
        idle();
    }

    /** Taps the view, then picks the file in the gallery that opens: the file goes to the listener the code gave PictureSelector. */
    public static void pick(Activity a, int id, File file) throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime"); // static: outlives a test
        last.setAccessible(true);
        last.setLong(null, SystemClock.elapsedRealtime() - 1000);
        tap(a, id);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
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

    /** Waits for the screen to close after its ffmpeg run; returns its file in the app's folder, checking the gallery was told. */
    public static File saved(Activity a, int title) {
        TestMedia.await(a::isFinishing, 120_000);
        File dir = new File(VtbFileUtil.getBaseFilePath(a, a.getString(R.string.file_name)));
        String prefix = VTBVvbStringUtils.getSaveFileName(a.getString(title));
        File out = null;
        for (File f : dir.listFiles()) {
            if (f.getName().startsWith(prefix) && f.getName().endsWith(".mp4")) {
                out = f;
            }
        }
        assertTrue("no " + prefix + "*.mp4", out != null);
        boolean told = false;
        for (ShadowContentResolver.InsertStatement s : shadowOf(a.getContentResolver()).getInsertStatements()) {
            told |= out.getName().equals(s.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        }
        assertTrue("handed to the gallery", told);
        return out;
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

    /** Colour (r, g, b) of the picture at this second and pixel. */
    public static int[] rgb(File f, double second, int x, int y) {
        try {
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", f.getPath(),
                    "-frames:v", "1", "-vf", "format=rgb24,crop=1:1:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
            byte[] b = p.getInputStream().readAllBytes();
            assertEquals(0, p.waitFor());
            return new int[]{b[0] & 0xff, b[1] & 0xff, b[2] & 0xff};
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

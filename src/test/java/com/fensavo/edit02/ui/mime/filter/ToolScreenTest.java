package com.fensavo.edit02.ui.mime.filter;

import static org.junit.Assert.assertEquals;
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

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.TestMedia;

/** Opens a tool screen as OneMainFragment does and plays the user: taps, drags, the confirm dialog, the pop. */
abstract class ToolScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    File clip;

    /** A 160x120 clip with sound, made now and known to the media shadows; its path is what the picker hands on. */
    String clip(double seconds) {
        clip = TestMedia.clip(tmp.getRoot(), "in.mp4", seconds, 160, 120, true);
        TestMedia.register(clip);
        return clip.getPath();
    }

    /** The screen that the static startActivity asked for, created and shown. */
    <T extends Activity> T opened(Class<T> cls) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps OK or Cancel in the confirm dialog. */
    static void answer(boolean ok) {
        ShadowDialog.getLatestDialog().findViewById(ok ? com.brarefen.common.R.id.tv_confirm_ok
                : com.brarefen.common.R.id.tv_confirm_cancel).performClick();
        idle();
    }

    /** Taps the entry with this text in the open pop. */
    static void choose(String key) {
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

    /** A finger put down and lifted at this share of the bar's width. */
    static void touch(View bar, float share) {
        long t = SystemClock.uptimeMillis();
        float x = share * bar.getWidth(), y = bar.getHeight() / 2f;
        assertTrue(bar.getWidth() > 0);
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Waits for the screen to close after its background ffmpeg run, then finds its file in the app's folder. */
    static File output(Activity a, int title, String ext) {
        TestMedia.await(a::isFinishing, 120_000);
        File dir = new File(VtbFileUtil.getBaseFilePath(a, a.getString(R.string.file_name)));
        String prefix = VTBVvbStringUtils.getSaveFileName(a.getString(title));
        for (File f : dir.listFiles()) {
            if (f.getName().startsWith(prefix) && f.getName().endsWith(ext)) {
                return f;
            }
        }
        throw new AssertionError("no " + prefix + "*" + ext + " in " + dir);
    }

    /** The gallery holds this file. */
    static void assertInGallery(Activity a, Uri table, File f) {
        try (Cursor c = a.getContentResolver().query(table, new String[]{MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.TITLE}, null, null, null)) {
            while (c.moveToNext()) {
                if (f.getName().equals(c.getString(0)) || f.getName().equals(c.getString(1))) {
                    return;
                }
            }
        }
        fail(f.getName() + " not in " + table);
    }

    /** The picture at this second, after the given ffmpeg filters, as 32x24 grey bytes. */
    static byte[] frame(File f, double second, String filters) {
        try {
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i",
                    f.getPath(), "-frames:v", "1", "-vf", filters + "scale=32:24", "-f", "rawvideo", "-pix_fmt", "gray", "-"));
            if (second == 0) {
                cmd.subList(3, 5).clear();  // -ss before a still picture gives nothing
            }
            Process p = new ProcessBuilder(cmd).start();
            byte[] b = p.getInputStream().readAllBytes();
            assertEquals(0, p.waitFor());
            return b;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Mean grey-level difference of two pictures. */
    static double diff(byte[] a, byte[] b) {
        assertEquals(768, a.length);
        double sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs((a[i] & 0xff) - (b[i] & 0xff));
        }
        return sum / a.length;
    }
}

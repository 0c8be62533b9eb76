/*
 * Tests the sticker screen. Stickers are added from a palette onto a layer over the video, one is
 * dragged, another is dropped on the delete bar, and the one left is burnt into a saved copy. The
 * burnt-in result is checked by mapping the kept sticker's centre from layer pixels into the
 * 320x240 video and reading that pixel's colour before and after. A second test checks that
 * submitting with no sticker gives a toast and opens no dialog.
 */
package com.fensavo.edit02.ui.mime.doodle;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fensavo.edit02.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Emoji2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by open() and read again after saving, to sample the same pixels from the input clip.
     */
    private File clip;

    /** Opens the sticker screen on a 320x240 clip, as the sticker tile does. */
    private Emoji2Activity open() {
        clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 2, 320, 240, false);
        TestMedia.register(clip);
        Activity host = host();
        Emoji2Activity.startActivity(host, clip.getPath(), "sticker");
        return opened(host, Emoji2Activity.class);
    }

    @Test
    public void stickerIsPlacedMovedAndBurntAndADroppedOneRemoved() {
        Emoji2Activity a = open();
        ViewGroup palette = a.findViewById(R.id.ll_st), layer = a.findViewById(R.id.rl_tuya);
        // The click order sets the layer order: blue is added first, so it becomes child 0 and red
        // becomes child 1.
        palette.getChildAt(1).performClick(); // blue square
        palette.getChildAt(0).performClick(); // red circle
        idle();
        assertEquals(2, layer.getChildCount());
        View blue = layer.getChildAt(0), red = layer.getChildAt(1);
        drag(blue, layer.getWidth() / 4f, 0);
        assertEquals(layer.getWidth() / 4f, blue.getTranslationX(), 1);

        // The red one is dropped on the delete bar that shows while dragging.
        View bar = a.findViewById(R.id.tv_hint_delete);
        // These touches carry screen coordinates. The press lands 5 px inside red's top-left
        // corner, and the move and release land at the middle of the delete bar.
        int[] from = new int[2], to = new int[2];
        red.getLocationOnScreen(from);
        touch(red, MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5);
        bar.getLocationOnScreen(to);
        float x = to[0] + bar.getWidth() / 2f, y = to[1] + bar.getHeight() / 2f;
        touch(red, MotionEvent.ACTION_MOVE, x, y);
        touch(red, MotionEvent.ACTION_UP, x, y);
        assertEquals(1, layer.getChildCount());
        assertEquals(blue, layer.getChildAt(0));
        assertEquals(View.GONE, bar.getVisibility());

        tap(a, R.id.tv_submit);
        answer(true);
        File out = saved(a, R.string.vbv_title_sticker, ".mp4");
        // Where the blue sticker sat, in the video's pixels, the frame turned blue; elsewhere it is unchanged.
        int sx = Math.round((blue.getX() + blue.getWidth() / 2f) * 320 / layer.getWidth());
        int sy = Math.round((blue.getY() + blue.getHeight() / 2f) * 240 / layer.getHeight());
        int[] before = rgb(clip, 1, sx, sy), after = rgb(out, 1, sx, sy);
        // Blue here means a low red channel, a middling green channel and a high blue channel; the
        // array is printed if the check fails.
        assertTrue(Arrays.toString(after), after[0] < 90 && after[1] > 100 && after[1] < 170 && after[2] > 190);
        assertTrue(Arrays.toString(before), Math.abs(before[0] - after[0]) + Math.abs(before[1] - after[1]) > 100);
        // Pixel (20, 20) is checked as a spot the sticker does not cover. Its three channels
        // together may move by less than 40, which leaves room for re-encoding.
        int[] corner = rgb(clip, 1, 20, 20), kept = rgb(out, 1, 20, 20);
        assertTrue(Math.abs(corner[0] - kept[0]) + Math.abs(corner[1] - kept[1]) + Math.abs(corner[2] - kept[2]) < 40);
    }

    /**
     * The down time and the event time are the same instant. Calling idle() after each event lets
     * the screen react before the next event is sent.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        idle();
    }

    @Test
    public void submitWithoutStickerAsksForOne() {
        Emoji2Activity a = open();
        tap(a, R.id.tv_submit);
        assertEquals(a.getString(R.string.vbv_toast_sticker_empty), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Tests the watermark-removal screen. The success test drags the crop box's corner so it covers
 * the bottom-right part of the picture, then checks that the saved copy changes inside the box and
 * stays nearly the same outside it. The two failure tests use an odd-sized clip and a missing
 * file. In the first case the screen must stay open and no gallery row may appear. In the second
 * the screen must close with a toast and a cancel result.
 */
package com.fensavo.edit02.ui.mime.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;

import com.fensavo.edit02.R;
import com.fensavo.edit02.ui.mime.ToolFlow;
import com.fensavo.edit02.widget.view.CropVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class RemoveWatermark2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sends a press, four moves at quarter steps of (dx, dy) with rising event times, then a
     * release at the full offset, so the view sees a gradual drag.
     */
    private static void drag(CropVideoView v, float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y + dy * i / 4, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Mean difference of the grey level of two pictures inside (or outside) the box. */
    private static double difference(BufferedImage a, BufferedImage b, Rect box, boolean inside) {
        double sum = 0;
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (box.contains(x, y) == inside) {
                    sum += Math.abs((a.getRGB(x, y) >> 8 & 255) - (b.getRGB(x, y) >> 8 & 255));
                    n++;
                }
            }
        }
        return sum / n;
    }

    @Test
    public void boxedRegionIsPaintedOver() throws Exception {
        File clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 2, 320, 240, true);
        TestMedia.register(clip);
        Activity host = ToolFlow.host();
        RemoveWatermark2Activity.startActivity(host, clip.getPath(), "remove_watermark");
        RemoveWatermark2Activity a = ToolFlow.opened(host, RemoveWatermark2Activity.class);
        // The box starts as the whole picture, fitted into the view: pull its top left corner in, so
        // it boxes the bottom right corner of the picture.
        CropVideoView crop = a.findViewById(R.id.mCropVideoView);
        // s is the scale at which the 320x240 picture fits the view. For a 640x400 view, s =
        // min(2, 1.667) = 1.667, so the picture is drawn 533 x 400 starting at x = 53.3, y = 0,
        // which is where the drag begins. Moving by (200 s, 160 s) then brings the corner to
        // picture pixel (200, 160).
        float s = Math.min(crop.getWidth() / 320f, crop.getHeight() / 240f);
        drag(crop, (crop.getWidth() - 320 * s) / 2, (crop.getHeight() - 240 * s) / 2, 200 * s, 160 * s);
        Rect box = crop.getCropRectOn();
        // getCropRectOn() is compared with picture coordinates, so the box it returns is in video
        // pixels.
        assertEquals(new Rect(200, 160, 320, 240), box);

        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);
        File out = ToolFlow.saved(a, R.string.vbv_title_remove_watermark, ".mp4");
        BufferedImage before = ToolFlow.picture(clip), after = ToolFlow.picture(out);
        // The box is shrunk and grown by 4 pixels, so its blended edge falls on neither side of
        // the compare.
        Rect inner = new Rect(box.left + 4, box.top + 4, box.right - 4, box.bottom - 4);
        Rect outer = new Rect(box.left - 4, box.top - 4, box.right + 4, box.bottom + 4);
        assertTrue(difference(before, after, inner, true) > 20);
        assertTrue(difference(before, after, outer, false) < 6);
    }

    @Test
    public void failedEncodeKeepsTheScreenOpen() {
        // A clip of odd width and height, which the H.264 encoder refuses.
        File clip = new File(tmp.getRoot(), "odd.mp4");
        // ffmpeg itself writes the 161x121 clip, using mpeg4 as the codec.
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=161x121:rate=25:duration=2",
                "-c:v", "mpeg4", "-pix_fmt", "yuv420p", clip.getPath());
        TestMedia.register(clip);
        Activity host = ToolFlow.host();
        RemoveWatermark2Activity.startActivity(host, clip.getPath(), "remove_watermark");
        RemoveWatermark2Activity a = ToolFlow.opened(host, RemoveWatermark2Activity.class);
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);

        ToolFlow.assertFailed(a, R.string.vbv_title_remove_watermark);
        // The MediaStore shadow must hold no video row, so nothing was added to the gallery.
        try (Cursor c = a.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void missingFileClosesTheScreen() {
        Activity host = ToolFlow.host();
        // The path names a file that was never created, so the screen closes itself on opening.
        RemoveWatermark2Activity.startActivity(host,
                new File(tmp.getRoot(), "gone.mp4").getPath(), "remove_watermark");
        RemoveWatermark2Activity a = ToolFlow.opened(host, RemoveWatermark2Activity.class);
        assertEquals("File doesn't exists", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}

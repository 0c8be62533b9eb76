/*
 * Tests the filter screen. One test picks a tile from the effect strip, exports, and measures how
 * coloured the first picture of the input and of the output are. The other test refuses the
 * storage prompt and expects the screen to stay open with nothing written. Storage permissions are
 * granted only in the first test, which decides whether the storage prompt is met.
 */
package com.fensavo.edit02.ui.mime.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.LinearLayout;

import com.fensavo.edit02.R;
import com.fensavo.edit02.ui.mime.ToolFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class Filter2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Filter2Activity open(File clip) {
        TestMedia.register(clip);
        Activity host = ToolFlow.host();
        Filter2Activity.startActivity(host, clip.getPath(), "filter");
        return ToolFlow.opened(host, Filter2Activity.class);
    }

    /** Largest difference between a pixel's colour channels: 0 for grey. */
    private static int colourfulness(BufferedImage img) {
        int max = 0;
        for (int y = 0; y < img.getHeight(); y += 4) {
            for (int x = 0; x < img.getWidth(); x += 4) {
                int p = img.getRGB(x, y), r = p >> 16 & 255, g = p >> 8 & 255, b = p & 255;
                max = Math.max(max, Math.max(Math.abs(r - g), Math.abs(g - b)));
            }
        }
        return max;
    }

    @Test
    public void grayscaleFilterIsBurntIntoTheCopy() throws Exception {
        File clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 2, 320, 240, true);
        // Granted before opening, so this test answers only the confirm dialog. The refusal test
        // below grants nothing and meets the storage prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Filter2Activity a = open(clip);
        LinearLayout strip = a.findViewById(R.id.ll_effect_container);
        assertEquals(14, strip.getChildCount());
        strip.getChildAt(12).performClick(); // GRAYSCALE
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);

        File out = ToolFlow.saved(a, R.string.vbv_title_filter, ".mp4");
        assertTrue(colourfulness(ToolFlow.picture(clip)) > 100);
        // The input must be clearly coloured and the copy nearly grey, leaving room for a little
        // colour from encoding.
        assertTrue(colourfulness(ToolFlow.picture(out)) < 12);
    }

    @Test
    public void refusedStoragePromptExportsNothing() {
        Filter2Activity a = open(TestMedia.clip(tmp.getRoot(), "in.mp4", 1, 320, 240, false));
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);
        ToolFlow.answer(false); // the storage prompt
        assertFalse(a.isFinishing());
        // Nothing may be written to the save folder once the prompt is refused.
        assertEquals(0, ToolFlow.folder(a).list().length);
    }
}

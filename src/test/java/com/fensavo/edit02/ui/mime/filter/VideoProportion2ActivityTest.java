/*
 * Tests the aspect-ratio screen on a 1-second 320x240 clip with sound. `open` builds the clip,
 * keeps it in `clip` and starts the screen from a host activity. One test picks the square option
 * and expects an 800 by 800 output. Another spoils the clip before submitting and expects the
 * failure report with nothing saved. A third submits without choosing and expects a toast and no
 * dialog.
 */
package com.fensavo.edit02.ui.mime.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import com.fensavo.edit02.R;
import com.fensavo.edit02.ui.mime.ToolFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoProportion2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Kept so the failure test can overwrite the same file after `open` created it.
     */
    private File clip;

    private VideoProportion2Activity open() {
        clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 1, 320, 240, true);
        TestMedia.register(clip);
        Activity host = ToolFlow.host();
        VideoProportion2Activity.startActivity(host, clip.getPath(), "proportion");
        return ToolFlow.opened(host, VideoProportion2Activity.class);
    }

    @Test
    public void squareRatioGives800By800() {
        VideoProportion2Activity a = open();
        // `r2` is the square choice; the probe below expects 800 for both sides.
        a.findViewById(R.id.r2).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);

        // ffprobe prints width and height on separate lines, hence "800\n800".
        assertEquals("800\n800", TestMedia.probe(ToolFlow.saved(a, R.string.vbv_title_proportion, ".mp4"), "stream=width,height").trim());
    }

    @Test
    public void failedEncodeKeepsTheScreenOpen() throws Exception {
        VideoProportion2Activity a = open();
        // Spoiling the file after the screen opened means the preview setup saw a real clip and
        // only the encode fails.
        Files.write(clip.toPath(), "not a video".getBytes());
        a.findViewById(R.id.r2).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);

        ToolFlow.assertFailed(a, R.string.vbv_title_proportion);
        assertEquals(0, ToolFlow.folder(a).list().length);
    }

    @Test
    public void originalRatioAsksForAChoice() {
        VideoProportion2Activity a = open();
        // With the original ratio still selected, submit must give `vbv_toast_10` and open no
        // confirm dialog.
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(a.getString(R.string.vbv_toast_10), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

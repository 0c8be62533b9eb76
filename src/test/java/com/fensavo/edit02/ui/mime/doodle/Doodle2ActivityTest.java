/*
 * Drives the doodle screen end to end under Robolectric with native graphics. Each test opens the
 * screen from a host activity on a file, draws with finger strokes, submits and answers the
 * confirm dialog, then checks the result. The success case reads grey frames of the input and the
 * output and compares two row bands: one where a stroke was kept and one where a stroke was
 * undone. The two failure cases use a sound-only file and a clip spoilt after opening, and both
 * must end in the error toast.
 */
package com.fensavo.edit02.ui.mime.doodle;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Doodle2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void strokeIsBurntInAndAnUndoneOneIsNot() {
        File in = clip(tmp.getRoot(), "in.mp4", 160, 120);
        Activity host = host();
        Doodle2Activity.startActivity(host, in.getPath(), "doodle");
        Doodle2Activity a = opened(host, Doodle2Activity.class);

        stroke(a.findViewById(R.id.seekbar), 0.2f, 0.5f, 0.2f, 0.5f); // brush width
        // Drawn across the row at 0.25 of the view height, which on the 120-row picture is row 30.
        stroke(a.findViewById(R.id.tv_video), 0.1f, 0.25f, 0.9f, 0.25f);
        stroke(a.findViewById(R.id.tv_video), 0.1f, 0.75f, 0.9f, 0.75f); // a slip,
        // The back icon takes back only the latest stroke, the one drawn at 0.75 of the height.
        tap(a, R.id.iv_back); // taken back
        tap(a, R.id.tv_submit);
        answer(true);

        File out = saved(a, R.string.vbv_title_doodle, ".mp4");
        assertEquals("160\n120", TestMedia.probe(out, "stream=width,height").trim());
        assertEquals(2, TestMedia.duration(out), 0.2);
        byte[] before = frame(in, 1, "", 160, 120, "gray"), after = frame(out, 1, "", 160, 120, "gray");
        // Rows 27 to 33 bracket row 30, where the kept stroke lies, so they must change clearly.
        // Rows 80 to 100 bracket row 90 (0.75 × 120), where the undone stroke lay, so they must
        // stay almost as they were.
        assertTrue(diff(before, after, 160, 27, 33) > 40);
        assertTrue(diff(before, after, 160, 80, 100) < 5);
    }

    @Test
    public void fileWithNoPictureEndsInTheErrorToastWithTheScreenFree() {
        File in = TestMedia.audio(tmp.getRoot(), "tone.m4a", 1); // picked by mistake: nothing to draw on
        TestMedia.register(in);
        Activity host = host();
        Doodle2Activity.startActivity(host, in.getPath(), "doodle");
        Doodle2Activity a = opened(host, Doodle2Activity.class);
        assertFailed(a, R.string.vbv_title_doodle); // told when it opens
        // Cleared so the check after submit only sees a toast raised by the submit, not the one
        // shown when the screen opened.
        ShadowToast.reset();
        stroke(a.findViewById(R.id.tv_video), 0.1f, 0.5f, 0.9f, 0.5f);
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_doodle);
        // The latest dialog must no longer be showing, so the screen is left free after the
        // failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedFfmpegRunEndsInTheErrorToastWithNothingSaved() throws Exception {
        File in = clip(tmp.getRoot(), "in.mp4", 160, 120);
        Activity host = host();
        Doodle2Activity.startActivity(host, in.getPath(), "doodle");
        Doodle2Activity a = opened(host, Doodle2Activity.class);
        stroke(a.findViewById(R.id.tv_video), 0.1f, 0.5f, 0.9f, 0.5f);
        Files.write(in.toPath(), "not a video".getBytes()); // the clip is gone bad since it was opened
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_doodle);
        // Only names ending in .mp4 are counted, so other files in the save folder don't affect
        // the result.
        assertEquals(0, folder(a).listFiles((dir, name) -> name.endsWith(".mp4")).length);
    }
}

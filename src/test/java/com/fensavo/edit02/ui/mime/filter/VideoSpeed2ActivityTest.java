/*
 * Tests the speed screen through the shared `ToolScreenTest` setup. `saveAt` moves the speed bar
 * to a share of its width, saves, and checks that the output keeps video and audio and reaches the
 * gallery. It then returns the output's length, from which the speed can be read on the 2-second
 * clip. A silent clip must fail with nothing saved.
 */
package com.fensavo.edit02.ui.mime.filter;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;

import android.provider.MediaStore;

import com.fensavo.edit02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoSpeed2ActivityTest extends ToolScreenTest {

    /** Drags the speed bar to this share, saves, and gives the output's length. */
    private double saveAt(float share) {
        VideoSpeed2Activity.startActivity(host, clip(2), "shifting");
        VideoSpeed2Activity a = opened(host, VideoSpeed2Activity.class);
        // The share is a fraction of the bar's width, 0 at the left end and 1 at the right.
        touch(a.findViewById(R.id.seek_bar), share);
        tap(a, R.id.tv_submit);
        answer(true);
        File out = output(a, R.string.vbv_title_shifting, ".mp4");
        assertEquals("video\naudio", TestMedia.probe(out, "stream=codec_type").trim());
        assertInGallery(a, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, out);
        // The length in seconds reflects the speed: at speed s a 2 s clip lasts 2 / s seconds.
        return TestMedia.duration(out);
    }

    @Test
    public void firstStepSlowsToHalfSpeed() {
        // The left end gives half speed: 2 s / 0.5 = 4 s.
        assertEquals(4.0, saveAt(0f), 0.2);
    }

    @Test
    public void dragPastTheLastStepKeepsTheFastestSpeed() {
        // The right end gives triple speed: 2 s / 3 ≈ 0.67 s, checked within 0.15 s.
        assertEquals(2 / 3.0, saveAt(1f), 0.15);
    }

    @Test
    public void clipWithoutSoundIsReportedAsFailed() {
        // The field is replaced with a clip that has no sound and is registered by hand, so the
        // default clip from the shared setup is not used here.
        clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 2, 160, 120, false);
        TestMedia.register(clip);
        VideoSpeed2Activity.startActivity(host, clip.getPath(), "shifting");
        VideoSpeed2Activity a = opened(host, VideoSpeed2Activity.class);
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_shifting);
        // Nothing at all, not even an empty file, may stay in the folder.
        assertEquals(0, folder(a).list().length);
    }
}

/*
 * Robolectric tests for the screen that joins a second gallery clip onto the first. `open`
 * registers a clip with the media shadows and starts the screen from a host activity. `join` then
 * adds a second clip through the gallery pick, submits and confirms. `assertFailed` checks the
 * outcome of a failed join: the error toast, a screen still open and no file with content left
 * behind. The tests cover a good join, a clip that is not H.264, a join that fails after each clip
 * copies, and a submit with only one clip.
 */
package com.fensavo.edit02.ui.mime.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoMontage2ActivityTest {
    /**
     * Each test gets a fresh temporary root, so clip names such as a.mp4 never collide between
     * tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Registers the clip with the media shadows before starting, so the screen can find it the way
     * it would find a gallery item.
     */
    private VideoMontage2Activity open(File clip) {
        TestMedia.register(clip);
        Activity host = ToolFlow.host();
        VideoMontage2Activity.startActivity(host, clip.getPath(), "montage");
        return ToolFlow.opened(host, VideoMontage2Activity.class);
    }

    /** Opens the screen with the first clip, picks the second in the gallery, and confirms the join. */
    private VideoMontage2Activity join(File first, File second) throws ReflectiveOperationException {
        TestMedia.register(second);
        VideoMontage2Activity a = open(first);
        // The add button opens the gallery pick, and the second clip is the item chosen there; it
        // must already be registered, which `join` does before calling `open`.
        ToolFlow.pick(a, R.id.ic_add, second);
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);
        return a;
    }

    /** The error toast comes, the screen stays, and the app's folder keeps no file with content (no TS intermediate). */
    private static void assertFailed(VideoMontage2Activity a) {
        // The condition is polled for up to 60,000 ms rather than checked once, so the toast may
        // arrive after the confirm has returned.
        TestMedia.await(() -> a.getString(R.string.vbv_toast_09).equals(ShadowToast.getTextOfLatestToast()), 60_000);
        assertFalse(a.isFinishing());
        // Files may exist in the app's folder, but each must be empty; the file name is the
        // assertion message, so a failure names the file that kept content.
        for (File f : ToolFlow.folder(a).listFiles()) {
            assertEquals(f.getName(), 0, f.length());
        }
    }

    @Test
    public void twoClipsAreJoined() throws ReflectiveOperationException {
        File first = TestMedia.clip(tmp.getRoot(), "a.mp4", 2, 320, 240, true);
        File second = TestMedia.clip(tmp.getRoot(), "b.mp4", 3, 320, 240, true);
        VideoMontage2Activity a = join(first, second);

        File out = ToolFlow.saved(a, R.string.vbv_title_montage, ".mp4");
        // Durations add up: a 2 s and a 3 s clip must give about 5 s, within 0.2 s.
        assertEquals(TestMedia.duration(first) + TestMedia.duration(second), TestMedia.duration(out), 0.2);
    }

    @Test
    public void clipThatIsNotH264IsReportedAsFailed() throws ReflectiveOperationException {
        File first = TestMedia.clip(tmp.getRoot(), "a.mp4", 2, 320, 240, true);
        File second = new File(tmp.getRoot(), "b.mp4");
        // The mpeg4 encoder gives a clip that is not H.264, which the screen must refuse with the
        // error toast.
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=3",
                "-c:v", "mpeg4", second.getPath());
        assertFailed(join(first, second));
    }

    @Test
    public void failedJoinIsReportedAsFailed() throws ReflectiveOperationException {
        // H.264 clips with MP3 sound: each copies into MPEG-TS, but the join's AAC filter refuses MP3.
        File[] clips = new File[2];
        // The clips are named 0.mp4 and 1.mp4, and each has a 3-second test picture with a sine
        // tone encoded as MP3.
        for (int i = 0; i < 2; i++) {
            clips[i] = new File(tmp.getRoot(), i + ".mp4");
            TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=320x240:rate=25:duration=3",
                    "-f", "lavfi", "-i", "sine=duration=3", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "libmp3lame",
                    "-shortest", clips[i].getPath());
        }
        assertFailed(join(clips[0], clips[1]));
    }

    @Test
    public void oneClipIsNotEnough() {
        // With only the starting clip, submit must show `vbv_toast_15` and open no confirm dialog,
        // which the null latest dialog proves.
        VideoMontage2Activity a = open(TestMedia.clip(tmp.getRoot(), "a.mp4", 1, 320, 240, false));
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(a.getString(R.string.vbv_toast_15), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

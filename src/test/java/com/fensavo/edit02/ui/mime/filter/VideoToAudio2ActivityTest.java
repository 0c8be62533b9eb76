/*
 * Tests the screen that saves a clip's sound, through the shared `ToolScreenTest` setup. One test
 * picks m4a and 22050 Hz and checks codec, rate and length. Another spoils the clip and expects
 * the failure report with an empty folder. A third opens five tool screens in turn on one clip and
 * checks that a back press leaves each open, using the `pressBack` helper.
 */
package com.fensavo.edit02.ui.mime.filter;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fensavo.edit02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoToAudio2ActivityTest extends ToolScreenTest {

    @Test
    public void savesSoundInChosenFormatAndRate() {
        VideoToAudio2Activity.startActivity(host, clip(2), "to_audio");
        VideoToAudio2Activity a = opened(host, VideoToAudio2Activity.class);
        // `con_04` opens the format list and `con_02` the sample-rate list; `choose` picks the
        // item by its text.
        tap(a, R.id.con_04);
        choose("m4a");
        tap(a, R.id.con_02);
        choose("22050");
        assertEquals("m4a", ((TextView) a.findViewById(R.id.tv_04)).getText().toString());
        tap(a, R.id.tv_submit);
        answer(true);

        File out = output(a, R.string.vbv_title_to_audio, ".m4a");
        // The m4a output must carry AAC sound at 22050 Hz; ffprobe prints codec name, type and
        // rate one per line.
        assertEquals("aac\naudio\n22050", TestMedia.probe(out, "stream=codec_name,codec_type,sample_rate").trim());
        assertEquals(2.0, TestMedia.duration(out), 0.2);
    }

    /** A clip ffmpeg cannot read gives the error toast; the screen stays and no sound file is left. */
    @Test
    public void unreadableClipSavesNoSound() throws IOException {
        String path = clip(2);
        Files.write(clip.toPath(), "not a video".getBytes());
        VideoToAudio2Activity.startActivity(host, path, "to_audio");
        VideoToAudio2Activity a = opened(host, VideoToAudio2Activity.class);
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_to_audio);
        assertEquals(0, folder(a).list().length);
    }

    /** The screens that keep the user while they choose swallow a stray back press. */
    @Test
    public void backKeyDoesNotLeaveTheToolScreens() {
        // One 3-second clip serves all five screens; each is opened from the same host and checked
        // on its own.
        String path = clip(3);
        VideoToAudio2Activity.startActivity(host, path, "to_audio");
        pressBack(opened(host, VideoToAudio2Activity.class));
        VideoToGif2Activity.startActivity(host, path, "to_gif");
        pressBack(opened(host, VideoToGif2Activity.class));
        VideoNoiseReduction2Activity.startActivity(host, path, "noise_reduction");
        pressBack(opened(host, VideoNoiseReduction2Activity.class));
        FrameDiagram2Activity.startActivity(host, path, "to_bitmap");
        pressBack(opened(host, FrameDiagram2Activity.class));
        VideoRotate2Activity.startActivity(host, path, "rotate");
        pressBack(opened(host, VideoRotate2Activity.class));
    }

    /**
     * Sends a full press, key down then key up, and runs queued main-thread work before the check.
     * The assertion message is the screen's class name, so a failure names the screen that closed.
     */
    private static void pressBack(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(a.getClass().getSimpleName(), a.isFinishing());
    }
}

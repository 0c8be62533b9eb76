/*
 * Tests the dubbing screen on a 6 s clip with sound. The success test picks a 4 s sound through
 * the add icon, waits for the waveform, narrows its markers to a middle section, and exports. It
 * then checks that the picture keeps its length while the sound becomes just that section. The
 * second test submits with no sound and expects a toast, no dialog and an open screen.
 */
package com.fensavo.edit02.ui.mime.filter;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.fensavo.edit02.R;
import com.fensavo.edit02.widget.view.wave.WaveformCropView;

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
public class VideoAudioSynthesis2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File clip;

    /** Opens the dubbing screen on a 6 s clip with its own 6 s sound, as the dubbing tile does. */
    private VideoAudioSynthesis2Activity open() {
        clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 6, 160, 120, true);
        TestMedia.register(clip);
        Activity host = host();
        VideoAudioSynthesis2Activity.startActivity(host, clip.getPath(), "videoAudioSynthesis");
        return opened(host, VideoAudioSynthesis2Activity.class);
    }

    @Test
    public void chosenSectionReplacesTheSound() throws Exception {
        VideoAudioSynthesis2Activity a = open();
        pick(a, R.id.iv_add, TestMedia.audio(tmp.getRoot(), "voice.wav", 4));
        WaveformCropView wave = a.findViewById(R.id.waveform);
        // The markers are dragged only once the waveform has loaded the picked sound, waiting up
        // to 30 s for that.
        TestMedia.await(() -> wave.getDurationMs() > 0, 30_000);
        // 1 s to 3 s of the new sound.
        drag(a.findViewById(R.id.startmarker), wave.getWidth() / 4f, 0);
        drag(a.findViewById(R.id.endmarker), -wave.getWidth() / 4f, 0);
        tap(a, R.id.tv_submit);
        answer(true);

        File out = saved(a, R.string.vbv_title_video_audio_synthesis, ".mp4");
        // The picture keeps its 6 s, while the sound lasts only the 2 s section chosen.
        assertEquals(6, streamDuration(out, "v"), 0.1);
        assertEquals(2, streamDuration(out, "a"), 0.15);
    }

    @Test
    public void submitWithoutSoundAsksForOne() {
        VideoAudioSynthesis2Activity a = open();
        tap(a, R.id.tv_submit);
        assertEquals(a.getString(R.string.vbv_toast_audio_empty), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }
}

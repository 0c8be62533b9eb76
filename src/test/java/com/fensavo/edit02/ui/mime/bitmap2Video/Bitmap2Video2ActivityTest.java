/*
 * Drives the picture-to-video screen as the images tile starts it: a landscape and a portrait
 * image, a wait for the slideshow preview, and then submit and confirm. In the first test a sound
 * is picked and a section of it is cut before submitting. The saved mp4 is then read back with
 * ffprobe and ffmpeg through ToolFlow. One test checks the video length, an audio length equal to
 * the chosen section, and the picture order by colour. The other checks that an unreadable sound
 * is refused with a toast and that the video then has no audio stream.
 */
package com.fensavo.edit02.ui.mime.bitmap2Video;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import com.fensavo.edit02.R;
import com.fensavo.edit02.widget.view.wave.WaveformCropView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class Bitmap2Video2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the screen with a red landscape and a blue portrait picture, as the images tile does, and waits for the slideshow. */
    private Bitmap2Video2Activity open() {
        // A plain activity stands in for the launcher; startActivity records the intent on it and
        // opened builds the screen from that intent.
        Activity host = host();
        ArrayList<String> images = new ArrayList<>(Arrays.asList(
                TestMedia.image(tmp.getRoot(), "a.png", 320, 240, "red").getPath(),
                TestMedia.image(tmp.getRoot(), "b.jpg", 240, 320, "blue").getPath()));
        Bitmap2Video2Activity.startActivity(host, images, "bitmap2video");
        Bitmap2Video2Activity a = opened(host, Bitmap2Video2Activity.class);
        VideoView preview = a.findViewById(R.id.video_view);
        // The preview gets a path only once the slideshow is ready, so nothing is touched before
        // then.
        TestMedia.await(() -> shadowOf(preview).getVideoPath() != null, 60_000);
        return a;
    }

    @Test
    public void picturesBecomeVideoWithChosenMusicSection() throws Exception {
        Bitmap2Video2Activity a = open();
        pick(a, R.id.iv_add, TestMedia.audio(tmp.getRoot(), "music.wav", 8));
        WaveformCropView wave = a.findViewById(R.id.waveform);
        // The sound loads asynchronously; its length must then match 8 s within 50 ms.
        TestMedia.await(() -> wave.getDurationMs() > 0, 30_000);
        assertEquals(8000, wave.getDurationMs(), 50);
        // The markers are dragged to a quarter and three quarters of the sound: 2 s to 6 s.
        drag(a.findViewById(R.id.startmarker), wave.getWidth() / 4f, 0);
        // A negative dx pulls the end marker back from the right edge by a quarter of the width.
        drag(a.findViewById(R.id.endmarker), -wave.getWidth() / 4f, 0);
        tap(a, R.id.tv_submit);
        answer(true);

        File out = saved(a, R.string.vbv_title_bitmap2video, ".mp4");
        assertEquals(6, streamDuration(out, "v"), 0.1); // two pictures of 3 s
        // The audio is the 4 s section, 6 s minus 2 s, so it stays shorter than the 6 s video.
        assertEquals(4, streamDuration(out, "a"), 0.15);
        // Pixel 160,120 is the centre of the 320 by 240 first picture; at 1 s it lies in the first
        // 3 s picture and at 4 s in the second.
        assertTrue(rgb(out, 1, 160, 120)[0] > 200); // red first
        assertTrue(rgb(out, 4, 160, 120)[2] > 200); // then blue, in the first picture's frame
    }

    @Test
    public void unreadableSoundIsRefusedAndTheVideoStaysSilent() throws Exception {
        Bitmap2Video2Activity a = open();
        File notSound = tmp.newFile("notes.mp3");
        // An audio file name with text inside.
        Files.writeString(notSound.toPath(), "not a sound");
        pick(a, R.id.iv_add, notSound);
        TestMedia.await(() -> a.getString(R.string.vbv_toast_audio_error).equals(ShadowToast.getTextOfLatestToast()), 30_000);
        tap(a, R.id.tv_submit);
        answer(true);

        File out = saved(a, R.string.vbv_title_bitmap2video, ".mp4");
        assertEquals(6, streamDuration(out, "v"), 0.1);
        // Zero here means no audio stream at all, since streamDuration returns 0 when it finds
        // none.
        assertEquals(0, streamDuration(out, "a"), 0);
    }
}

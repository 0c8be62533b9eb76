/*
 * Tests the noise-reduction screen, using the shared setup from `ToolScreenTest`. That setup
 * provides `host`, a `clip(n)` that gives a clip path and keeps the file in `clip`, and helpers
 * that tap, choose, confirm and look up outputs. One test picks mkv and checks the container,
 * streams, length and gallery entry of the result. The other spoils the clip so the encode fails,
 * and expects the failure report and an empty folder.
 */
package com.fensavo.edit02.ui.mime.filter;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;

import android.provider.MediaStore;
import android.widget.TextView;

import com.fensavo.edit02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoNoiseReduction2ActivityTest extends ToolScreenTest {

    @Test
    public void denoisesIntoTheChosenContainer() {
        VideoNoiseReduction2Activity.startActivity(host, clip(2), "noise_reduction");
        VideoNoiseReduction2Activity a = opened(host, VideoNoiseReduction2Activity.class);
        // `tv_05` shows the chosen container; it starts at mp4 and changes only through the choice
        // list opened from `con_05`.
        TextView format = a.findViewById(R.id.tv_05);
        assertEquals("mp4", format.getText().toString());
        tap(a, R.id.con_05);
        choose("mkv");
        assertEquals("mkv", format.getText().toString());
        tap(a, R.id.tv_submit);
        answer(true);

        File out = output(a, R.string.vbv_title_noise_reduction, ".mkv");
        // ffprobe names the Matroska family "matroska,webm", so this proves the mkv choice reached
        // the encoder and not just the label.
        assertEquals("matroska,webm", TestMedia.probe(out, "format=format_name").trim());
        // One video and one audio stream, in that order, so sound is kept through the denoise.
        assertEquals("video\naudio", TestMedia.probe(out, "stream=codec_type").trim());
        assertEquals(2.0, TestMedia.duration(out), 0.2);
        assertInGallery(a, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, out);
    }

    @Test
    public void failedEncodeKeepsTheScreenOpen() throws Exception {
        VideoNoiseReduction2Activity.startActivity(host, clip(2), "noise_reduction");
        // The file is overwritten after the start call but before the screen is fetched; the
        // screen still gets the path, and the encode then fails when ffmpeg reads garbage.
        Files.write(clip.toPath(), "not a video".getBytes());
        VideoNoiseReduction2Activity a = opened(host, VideoNoiseReduction2Activity.class);
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_noise_reduction);
        // The folder holds no files at all, not even an empty one.
        assertEquals(0, folder(a).list().length);
    }
}

/*
 * Tests the screen that saves one picture from a clip, using the host and clip from the shared
 * base class. The success test moves the single thumb partway along a 5 s bar, reads the whole
 * second it settled on, and checks the hint text. It then checks that the saved JPEG matches that
 * second of the clip rather than the second before. The failure test opens the screen on a
 * registered path whose content is unreadable and expects the error toast with an empty folder.
 */
package com.fensavo.edit02.ui.mime.filter;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;
import android.widget.TextView;

import com.fensavo.edit02.R;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)  // the gallery decodes the picture
public class FrameDiagram2ActivityTest extends ToolScreenTest {

    /** A thumb left between two seconds gives the picture of the nearer whole second, as the hint says. */
    @Test
    public void savesPictureOfTheChosenSecond() {
        FrameDiagram2Activity.startActivity(host, clip(5), "to_bitmap");
        FrameDiagram2Activity a = opened(host, FrameDiagram2Activity.class);
        RangeSeekBar bar = a.findViewById(R.id.sb_single);
        touch(bar, 0.55f);
        // 0.55 along a 5 s bar is about 2.75 s. The rounded progress is only asserted loosely, as
        // 2 to 4.
        int second = Math.round(bar.getLeftSeekBar().getProgress());
        assertTrue(second >= 2 && second <= 4);
        assertEquals(a.getString(R.string.vbv_hint_11) + second + a.getString(R.string.vbv_hint_12),
                ((TextView) a.findViewById(R.id.textView18)).getText().toString());
        tap(a, R.id.tv_submit);
        answer(true);

        File out = output(a, R.string.vbv_title_to_bitmap, ".jpg");
        assertEquals("mjpeg\n160\n120", TestMedia.probe(out, "stream=codec_name,width,height").trim());
        // Both pictures are scaled down to 32x24 grey for the compare. Matching the chosen second
        // and differing from the second before shows which moment was taken.
        byte[] picture = frame(out, 0, "", 32, 24, "gray");
        assertTrue(diff(picture, frame(clip, second, "", 32, 24, "gray"), 32, 0, 24) < 3);
        assertTrue(diff(picture, frame(clip, second - 1, "", 32, 24, "gray"), 32, 0, 24) > 5);
        assertInGallery(a, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, out);
    }

    /** A clip ffmpeg cannot read gives the error toast; the screen stays and no picture is saved. */
    @Test
    public void unreadableClipSavesNoPicture() throws IOException {
        String path = clip(2);
        // The path is kept first and the file's bytes are overwritten afterwards, so the screen
        // opens on a registered path that ffmpeg cannot read.
        Files.write(clip.toPath(), "not a video".getBytes());
        FrameDiagram2Activity.startActivity(host, path, "to_bitmap");
        FrameDiagram2Activity a = opened(host, FrameDiagram2Activity.class);
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_to_bitmap);
        assertEquals(0, folder(a).list().length);
    }
}

/*
 * Tests the reverse screen, using the host and clip from the shared base class. The success test
 * exports a reversed copy and checks that both streams survive and that its first picture matches
 * the clip's last one. It also checks that the copy reaches the gallery. The failure tests spoil
 * the clip or decline the confirm dialog, and in both the screen stays open with nothing written.
 */
package com.fensavo.edit02.ui.mime.filter;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;

import com.fensavo.edit02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class Upend2ActivityTest extends ToolScreenTest {

    @Test
    public void reversesPictureAndSound() {
        Upend2Activity.startActivity(host, clip(3), "upend");
        Upend2Activity a = opened(host, Upend2Activity.class);
        tap(a, R.id.rb3);
        tap(a, R.id.tv_submit);
        answer(true);

        File out = output(a, R.string.vbv_title_upend, ".mp4");
        // ffprobe prints one line per stream, so both a video stream and an audio stream must be
        // present.
        assertEquals("video\naudio", TestMedia.probe(out, "stream=codec_type").trim());
        // Its first picture is the clip's last one.
        byte[] first = frame(out, 0, "", 32, 24, "gray");
        // Seeking 0.04 s before the end lands on the clip's last picture. Matching it, while
        // differing from the clip's first picture, shows the order was reversed.
        assertTrue(diff(first, frame(clip, TestMedia.duration(clip) - 0.04, "", 32, 24, "gray"), 32, 0, 24) < 2);
        assertTrue(diff(first, frame(clip, 0, "", 32, 24, "gray"), 32, 0, 24) > 5);
        assertInGallery(a, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, out);
    }

    @Test
    public void failedEncodeKeepsTheScreenOpen() throws Exception {
        Upend2Activity.startActivity(host, clip(1), "upend");
        // The file is spoilt after clip() registered it but before the screen opens.
        Files.write(clip.toPath(), "not a video".getBytes());
        Upend2Activity a = opened(host, Upend2Activity.class);
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_upend);
        assertEquals(0, folder(a).list().length);
    }

    @Test
    public void cancelledConfirmWritesNothing() {
        Upend2Activity.startActivity(host, clip(1), "upend");
        Upend2Activity a = opened(host, Upend2Activity.class);
        tap(a, R.id.tv_submit);
        answer(false);

        assertFalse(a.isFinishing());
        // The base folder is listed directly, built from the file_name string, and must hold no
        // file.
        assertEquals(0, new File(com.brarefen.common.utils.VtbFileUtil.getBaseFilePath(a, a.getString(R.string.file_name))).list().length);
    }
}

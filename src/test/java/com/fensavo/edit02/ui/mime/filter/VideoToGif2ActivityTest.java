/*
 * Tests the GIF screen through the shared `ToolScreenTest` setup. On a 5-second clip two touches
 * move the range bar. The test then checks the GIF's codec and size, that its length matches the
 * range, and that its first frame is near the clip's frame at the range start. It also checks that
 * the gallery holds the very same GIF bytes. Spoiling the clip must give the failure report with
 * nothing saved.
 */
package com.fensavo.edit02.ui.mime.filter;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.database.Cursor;
import android.provider.MediaStore;

import com.fensavo.edit02.R;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoToGif2ActivityTest extends ToolScreenTest {

    @Test
    public void makesGifOfTheChosenRange() throws Exception {
        VideoToGif2Activity.startActivity(host, clip(5), "to_gif");
        VideoToGif2Activity a = opened(host, VideoToGif2Activity.class);
        RangeSeekBar bar = a.findViewById(R.id.sb_range3);
        // Touches at 20% and then 70% of the bar's width move the two thumbs.
        touch(bar, 0.2f);
        touch(bar, 0.7f);
        // Thumb progress is in seconds of the clip, which the duration comparison below relies on.
        float from = bar.getLeftSeekBar().getProgress(), to = bar.getRightSeekBar().getProgress();
        // On a 5-second clip this proves both thumbs moved away from the ends and left more than a
        // second between them.
        assertTrue(from > 0.5f && to < 4.5f && to - from > 1);
        tap(a, R.id.tv_submit);
        answer(true);

        File out = output(a, R.string.vbv_title_to_gif, ".gif");
        assertEquals("gif\n160\n120", TestMedia.probe(out, "stream=codec_name,width,height").trim());
        // A range from 1.0 s to 3.5 s must give a GIF of about 2.5 s, within 0.15 s.
        assertEquals(to - from, TestMedia.duration(out), 0.15);
        // The GIF's frame at 0 must be close to the clip's frame at the range start, so the cut
        // begins where the left thumb is.
        assertTrue(diff(frame(out, 0, "", 32, 24, "gray"), frame(clip, from, "", 32, 24, "gray"), 32, 0, 24) < 5);
        assertInGallery(a, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, out);
        // The gallery holds the animated GIF itself, not a still picture made from it.
        try (Cursor c = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            // The first row is taken as the GIF's entry; this holds while it is the only image in
            // the collection.
            assertTrue(c.moveToFirst());
            assertEquals("image/gif", c.getString(1));
            try (InputStream in = a.getContentResolver().openInputStream(
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, c.getLong(0)))) {
                // Byte equality shows the gallery copy is the file itself and not a re-encoded
                // still.
                assertArrayEquals(Files.readAllBytes(out.toPath()), in.readAllBytes());
            }
        }
    }

    @Test
    public void failedConversionKeepsTheScreenOpen() throws Exception {
        VideoToGif2Activity.startActivity(host, clip(2), "to_gif");
        Files.write(clip.toPath(), "not a video".getBytes());
        VideoToGif2Activity a = opened(host, VideoToGif2Activity.class);
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_to_gif);
        assertEquals(0, folder(a).list().length);
    }
}

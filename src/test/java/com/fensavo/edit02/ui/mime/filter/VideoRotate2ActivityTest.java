package com.fensavo.edit02.ui.mime.filter;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;

import com.fensavo.edit02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoRotate2ActivityTest extends ToolScreenTest {

    @Test
    public void rotatesAQuarterTurnClockwise() {
        VideoRotate2Activity.startActivity(host, clip(2), "rotate");
        VideoRotate2Activity a = opened(host, VideoRotate2Activity.class);
        tap(a, R.id.iv_rotate);
        assertEquals(90f, a.findViewById(R.id.texture_view).getRotation(), 0);
        tap(a, R.id.tv_submit);
        answer(true);

        File out = output(a, R.string.vbv_title_rotate, ".mp4");
        assertEquals("120\n160", TestMedia.probe(out, "stream=width,height").trim());
        byte[] picture = frame(out, 1, "", 32, 24, "gray");
        assertTrue(diff(picture, frame(clip, 1, "transpose=1,", 32, 24, "gray"), 32, 0, 24)
                < diff(picture, frame(clip, 1, "transpose=2,", 32, 24, "gray"), 32, 0, 24));
        assertInGallery(a, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, out);
    }

    @Test
    public void fullTurnBackToStartIsRefused() {
        VideoRotate2Activity.startActivity(host, clip(1), "rotate");
        VideoRotate2Activity a = opened(host, VideoRotate2Activity.class);
        for (int i = 0; i < 4; i++) {
            tap(a, R.id.iv_rotate);
        }
        tap(a, R.id.tv_submit);

        assertEquals(0f, a.findViewById(R.id.texture_view).getRotation(), 0);
        assertEquals(a.getString(R.string.vbv_toast_11), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }
}

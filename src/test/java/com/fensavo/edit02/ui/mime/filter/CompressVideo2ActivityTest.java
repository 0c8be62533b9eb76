/*
 * Tests the compress screen on generated clips. open() registers a clip and feeds its container
 * bitrate, read with ffprobe, into the metadata shadow, so the screen sees a real bitrate. The
 * bitrate-less test skips that step to cover a file with no bitrate. The checks cover three
 * things: a smaller 480-row export from the chosen options, the resolution shown for a
 * bitrate-less clip, and that the back key does not close the screen.
 */
package com.fensavo.edit02.ui.mime.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.KeyEvent;
import android.widget.TextView;

import com.fensavo.edit02.R;
import com.fensavo.edit02.ui.mime.ToolFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class CompressVideo2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CompressVideo2Activity open(File clip) {
        TestMedia.register(clip);
        // Without this call the shadow retriever holds no bitrate for the path. trim() drops the
        // newline that ffprobe prints.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE,
                TestMedia.probe(clip, "format=bit_rate").trim());
        Activity host = ToolFlow.host();
        CompressVideo2Activity.startActivity(host, clip.getPath(), "compress");
        return ToolFlow.opened(host, CompressVideo2Activity.class);
    }

    @Test
    public void customChoicesGiveSmaller480pFile() {
        File clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 2, 1280, 720, true);
        CompressVideo2Activity a = open(clip);
        a.findViewById(R.id.radio04).performClick();
        a.findViewById(R.id.radio06).performClick();
        a.findViewById(R.id.radio10).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);

        File out = ToolFlow.saved(a, R.string.vbv_title_compress, ".mp4");
        // Scaling a 1280 x 720 clip to 480 rows gives a width of 1280 × 480 / 720 = 853.3; the
        // test asserts 852.
        assertEquals("852\n480", TestMedia.probe(out, "stream=width,height").trim());
        assertTrue(out.length() < clip.length());
    }

    /** A file whose metadata gives no bitrate still opens, with its size and resolution shown. */
    @Test
    public void clipWithoutBitrateOpens() {
        File clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 1, 320, 240, false);
        TestMedia.register(clip);
        Activity host = ToolFlow.host();
        CompressVideo2Activity.startActivity(host, clip.getPath(), "compress");
        CompressVideo2Activity a = ToolFlow.opened(host, CompressVideo2Activity.class);
        assertEquals("320 * 240", ((TextView) a.findViewById(R.id.tv_ratio)).getText().toString());
    }

    @Test
    public void backKeyDoesNotLeave() {
        CompressVideo2Activity a = open(TestMedia.clip(tmp.getRoot(), "in.mp4", 1, 320, 240, false));
        // A full key press, down then up, is sent before checking that the screen is still open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(a.isFinishing());
    }
}

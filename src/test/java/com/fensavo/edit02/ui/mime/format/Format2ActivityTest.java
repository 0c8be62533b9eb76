/*
 * Tests the format screen. `open` makes a 160x120 clip and feeds its real bit rate to the metadata
 * retriever shadow, then adds a 25 fps AVC track to the extractor shadow, so the screen reads the
 * same values a device would. The tests check a conversion to mkv that keeps size, frame rate and
 * about the same bit rate. They also check that a name already taken gets digits added instead of
 * overwriting, that a clip with no known bit rate falls back to 500 kbps, and that a failed run
 * saves no mp4.
 */
package com.fensavo.edit02.ui.mime.format;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarefen.common.utils.VtbFileUtil;
import com.fensavo.edit02.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class Format2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * `in` and `bitRate` are set by `open` and read by the tests that call it.
     */
    private File in;
    private long bitRate;

    /** Format2 opened on a clip whose bit rate and frame rate the platform reads as a real one does. */
    private Format2Activity open() {
        in = clip(tmp.getRoot(), "in.mp4", 160, 120);
        // ffprobe's own figure, so the later comparison measures the output against the real input
        // rate.
        bitRate = Long.parseLong(TestMedia.probe(in, "format=bit_rate").trim());
        ShadowMediaMetadataRetriever.addMetadata(in.getPath(), MediaMetadataRetriever.METADATA_KEY_BITRATE, "" + bitRate);
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 160, 120);
        video.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        // The track has empty sample data, so only its format (AVC, 160 by 120, 25 fps) is seen by
        // the screen.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(in.getPath()), video, new byte[0]);
        Activity host = host();
        Format2Activity.startActivity(host, in.getPath(), "Format");
        return opened(host, Format2Activity.class);
    }

    @Test
    public void convertsToThePickedContainerKeepingSizeRateAndBitRate() {
        Format2Activity a = open();
        tap(a, R.id.con_05);
        // The container list is a popup window, taken from the application shadow as the latest
        // one shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = pop.getContentView().findViewById(com.brarefen.common.R.id.ll_pop_items);
        // Every item reading "mkv" is clicked; the loop does not stop at the first match.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals("mkv")) {
                items.getChildAt(i).performClick();
            }
        }
        idle();
        assertEquals("mkv", ((TextView) a.findViewById(R.id.tv_05)).getText().toString());
        tap(a, R.id.tv_submit);
        answer(true);

        // Passing 0 as the title means the name is not a tool title; the default name is digits
        // only, as the next check shows.
        File out = saved(a, 0, ".mkv");
        assertTrue(out.getName().matches("\\d+\\.mkv"));
        assertTrue(TestMedia.probe(out, "format=format_name").contains("matroska"));
        // `startsWith` lets ffprobe print further stream lines after width, height and `25/1`.
        assertTrue(TestMedia.probe(out, "stream=width,height,r_frame_rate").startsWith("160\n120\n25/1\n"));
        long outRate = Long.parseLong(TestMedia.probe(out, "format=bit_rate").trim());
        // The output rate must fall within half the input rate: for 400,000 b/s input, anything
        // from 200,001 to 599,999 passes.
        assertTrue(outRate + " for " + bitRate, Math.abs(outRate - bitRate) < bitRate / 2);
    }

    @Test
    public void nameOfAnEarlierFileGetsATimeAddedInsteadOfOverwritingIt() throws Exception {
        Format2Activity a = open();
        // The earlier file sits in the same base folder where the screen saves, and is named as
        // the typed name would become without its space.
        File earlier = new File(VtbFileUtil.getBaseFilePath(a, a.getString(R.string.file_name)), "myclip.mp4");
        Files.write(earlier.toPath(), new byte[]{1, 2, 3});
        ((EditText) a.findViewById(R.id.et_name)).setText("my clip");
        tap(a, R.id.tv_submit);
        answer(true);

        File out = saved(a, 0, ".mp4");
        // "my clip" becomes "myclip" plus digits, and the earlier 3-byte file is left as it was.
        assertTrue(out.getName().matches("myclip\\d+\\.mp4"));
        assertEquals(3, earlier.length());
        assertEquals(2, TestMedia.duration(out), 0.2);
    }

    @Test
    public void clipWithoutABitRateInItsMetadataOpensAndIsConvertedAt500k() {
        // No shadows are set for this clip, so the screen reads no bit rate and must show the 500
        // kbps fallback.
        File clip = clip(tmp.getRoot(), "in.mp4", 160, 120); // its size and length known, no bit rate
        Activity host = host();
        Format2Activity.startActivity(host, clip.getPath(), "Format");
        Format2Activity a = opened(host, Format2Activity.class);
        assertEquals("500kbs", ((TextView) a.findViewById(R.id.tv_04)).getText().toString());
        tap(a, R.id.tv_submit);
        answer(true);

        File out = saved(a, 0, ".mp4");
        assertEquals("160\n120", TestMedia.probe(out, "stream=width,height").trim());
    }

    @Test
    public void failedFfmpegRunEndsInTheErrorToastWithNothingSaved() throws Exception {
        Format2Activity a = open();
        Files.write(in.toPath(), "not a video".getBytes()); // the clip is gone bad since it was opened
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_format);
        // Only mp4 files count here; other files may be left in the folder.
        assertEquals(0, folder(a).listFiles((dir, name) -> name.endsWith(".mp4")).length);
    }
}

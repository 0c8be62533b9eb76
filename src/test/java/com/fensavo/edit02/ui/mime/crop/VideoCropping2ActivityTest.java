/*
 * Runs the region-crop screen on a 320 by 240 clip. Choosing r2 and confirming must save an mp4
 * whose size matches the crop rectangle, 240 wide. If the clip is corrupted after the screen
 * opens, the run must end in the error toast with no mp4 in the output folder. A path to no file
 * must close the screen at once with a toast and a cancelled result.
 */
package com.fensavo.edit02.ui.mime.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;

import com.fensavo.edit02.R;
import com.fensavo.edit02.ui.mime.ToolFlow;
import com.fensavo.edit02.widget.view.CropVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoCropping2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void squareRegionIsCutOut() {
        File clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 2, 320, 240, true);
        TestMedia.register(clip);
        Activity host = ToolFlow.host();
        VideoCropping2Activity.startActivity(host, clip.getPath(), "cropping_region");
        VideoCropping2Activity a = ToolFlow.opened(host, VideoCropping2Activity.class);
        a.findViewById(R.id.r2).performClick();
        // The rectangle is read before submit, so the output is compared against what the view
        // held when the run started.
        Rect region = ((CropVideoView) a.findViewById(R.id.mCropVideoView)).getCropRect();
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);

        File out = ToolFlow.saved(a, R.string.vbv_title_cropping_region, ".mp4");
        assertEquals(240, region.right);
        // ffprobe prints width and height on two lines; they must equal the rectangle's right and
        // bottom edges.
        assertEquals(region.right + "\n" + region.bottom, TestMedia.probe(out, "stream=width,height").trim());
    }

    @Test
    public void failedFfmpegRunEndsInTheErrorToastWithNothingSaved() throws Exception {
        File clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 2, 320, 240, true);
        TestMedia.register(clip);
        Activity host = ToolFlow.host();
        VideoCropping2Activity.startActivity(host, clip.getPath(), "cropping_region");
        VideoCropping2Activity a = ToolFlow.opened(host, VideoCropping2Activity.class);
        // Overwritten after the screen opened, so the opening checks passed and only the ffmpeg
        // run meets the bad file.
        Files.write(clip.toPath(), "not a video".getBytes()); // the clip is gone bad since it was opened
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);

        ToolFlow.assertFailed(a, R.string.vbv_title_cropping_region);
        // Only mp4 files are counted: no video output may be left in the output folder.
        assertEquals(0, ToolFlow.folder(a).listFiles((dir, name) -> name.endsWith(".mp4")).length);
    }

    @Test
    public void missingFileClosesTheScreen() {
        Activity host = ToolFlow.host();
        VideoCropping2Activity.startActivity(host,
                new File(tmp.getRoot(), "gone.mp4").getPath(), "cropping_region");
        VideoCropping2Activity a = ToolFlow.opened(host, VideoCropping2Activity.class);
        // The screen's own fixed English text, not a string resource.
        assertEquals("File doesn't exists", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The screen finishes with RESULT_CANCELED as its result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}

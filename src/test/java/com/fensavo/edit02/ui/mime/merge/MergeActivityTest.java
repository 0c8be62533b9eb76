/*
 * Tests the screen that puts two clips into one frame. `open` passes both paths in a list, and
 * `merged` submits, confirms and returns the saved output. The tests cover the stacked layout, a
 * second clip resized to the first one's size before the merge, a resize that cannot be done and
 * so leaves the path as it was, and a merge that fails with no mp4 saved. The screen's private
 * `paths` list is read by reflection to see the resize.
 */
package com.fensavo.edit02.ui.mime.merge;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fensavo.edit02.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class MergeActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MergeActivity open(File first, File second) {
        Activity host = host();
        MergeActivity.startActivity(host, new ArrayList<>(Arrays.asList(first.getPath(), second.getPath())), "merge");
        return opened(host, MergeActivity.class);
    }

    /**
     * Leaves the screen's current layout choice as it is; each caller sets it first if needed.
     */
    private static File merged(MergeActivity a) {
        tap(a, R.id.tv_submit);
        answer(true);
        return saved(a, R.string.vbv_title_merge, ".mp4");
    }

    @Test
    public void stackedLayoutPutsTheClipsOneAboveTheOther() {
        MergeActivity a = open(clip(tmp.getRoot(), "a.mp4", 160, 120), clip(tmp.getRoot(), "b.mp4", 160, 120));
        tap(a, R.id.rb_ver);
        ViewGroup preview = a.findViewById(R.id.layout_2);
        // The preview's first child turns vertical, matching the stacked output.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) preview.getChildAt(0)).getOrientation());

        File out = merged(a);
        // Stacked 160 by 120 clips give 160 by 240; the length stays that of one clip, 2 s.
        assertEquals("160\n240", TestMedia.probe(out, "stream=width,height").trim());
        assertEquals(2, TestMedia.duration(out), 0.2);
    }

    @Test
    public void secondClipOfAnotherSizeIsFirstBroughtToTheFirstOnesSize() {
        File second = clip(tmp.getRoot(), "b.mp4", 320, 240);
        MergeActivity a = open(clip(tmp.getRoot(), "a.mp4", 160, 120), second);
        // The field is read by name, so renaming `paths` in the screen breaks these tests.
        List<String> paths = ReflectionHelpers.getField(a, "paths");
        // The resize runs after opening; the second entry changes to a new file once it is done,
        // for up to 60 s.
        TestMedia.await(() -> !paths.get(1).equals(second.getPath()), 60_000);
        assertEquals("160\n120", TestMedia.probe(new File(paths.get(1)), "stream=width,height").trim());

        File out = merged(a);
        // Without the stacked choice the clips sit side by side: two 160 by 120 clips give 320 by
        // 120.
        assertEquals("320\n120", TestMedia.probe(out, "stream=width,height").trim());
    }

    @Test
    public void secondClipIsLeftAsItIsWhenItCannotBeBroughtToTheFirstOnesSize() {
        // The first clip is 161 by 121 in 4:4:4, so scaling the second clip to that size fails.
        File first = new File(tmp.getRoot(), "a.mp4"); // an odd size, which libx264 does not make in 4:2:0
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=161x121:rate=25:duration=2",
                "-c:v", "libx264", "-pix_fmt", "yuv444p", first.getPath());
        File second = clip(tmp.getRoot(), "b.mp4", 320, 240);
        MergeActivity a = open(first, second);
        // Waits until a dialog has been shown and then closed, which marks the end of the resize
        // attempt.
        TestMedia.await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing(), 60_000);

        List<String> paths = ReflectionHelpers.getField(a, "paths");
        // The second path is unchanged, so the merge would use the original clip.
        assertEquals(second.getPath(), paths.get(1));
    }

    @Test
    public void failedMergeEndsInTheErrorToastWithNothingSaved() throws Exception {
        File second = clip(tmp.getRoot(), "b.mp4", 160, 120);
        MergeActivity a = open(clip(tmp.getRoot(), "a.mp4", 160, 120), second);
        // Spoiling the clip after opening means the resize check saw a real clip and only the
        // merge fails.
        Files.write(second.toPath(), "not a video".getBytes()); // the clip is gone bad since it was opened
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_merge);
        assertEquals(0, folder(a).listFiles((dir, name) -> name.endsWith(".mp4")).length);
    }
}

/*
 * Exercises the trim screen on a 6 s clip by dragging the two thumbs of its RangeSeekBar and
 * submitting. The first test checks that the thumbs land near 1.5 s and 4.5 s, that the hint shows
 * their gap to one decimal, and that the saved video lasts that gap. The second pulls the range
 * under a second and expects a refusal toast with no confirm dialog.
 */
package com.fensavo.edit02.ui.mime.crop;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensavo.edit02.R;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class CropDuration2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CropDuration2Activity a;
    private RangeSeekBar range;

    /** Opens the trim screen on a 6 s clip, as the trim tile does. */
    private void open() {
        File clip = TestMedia.clip(tmp.getRoot(), "in.mp4", 6, 160, 120, true);
        TestMedia.register(clip);
        Activity host = host();
        CropDuration2Activity.startActivity(host, clip.getPath(), "cropping_time");
        a = opened(host, CropDuration2Activity.class);
        // Thumb progress is in seconds of the clip, as the right thumb starting at 6 shows.
        range = (RangeSeekBar) ((LinearLayout) a.findViewById(R.id.ll_seekBar)).getChildAt(0);
    }

    private float left() {
        return range.getLeftSeekBar().getProgress();
    }

    private float right() {
        return range.getRightSeekBar().getProgress();
    }

    @Test
    public void chosenRangeIsCut() {
        open();
        assertEquals(6, right(), 0.01);
        int w = range.getWidth(), y = range.getHeight() / 2;
        // drag hands x and y to the bar as they are: pressing at x = 1 and x = w - 1 catches the
        // thumbs resting at the ends. A quarter of the width on a 6 s range is 1.5 s, checked with
        // 0.3 s of slack.
        drag(range, 1, y, w / 4f, 0); // the left thumb, from the start to a quarter
        drag(range, w - 1, y, -w / 4f, 0); // the right thumb, from the end to three quarters
        float start = left(), end = right();
        assertEquals(1.5, start, 0.3);
        assertEquals(4.5, end, 0.3);
        // The hint formats the gap to one decimal, e.g. 4.5 - 1.5 gives "3.0".
        assertEquals(String.format(a.getString(R.string.vbv_hint_cropping_time), String.format("%.1f", end - start)),
                ((TextView) a.findViewById(R.id.tv_shoot_tip)).getText().toString());
        tap(a, R.id.tv_submit);
        answer(true);

        File out = saved(a, R.string.vbv_title_cropping_time, ".mp4");
        // The cut file's length must match the chosen range to within 0.15 s.
        assertEquals(end - start, TestMedia.duration(out), 0.15);
    }

    @Test
    public void rangeUnderOneSecondIsRefused() {
        open();
        int w = range.getWidth(), y = range.getHeight() / 2;
        drag(range, w / 2f, y, 0, 0); // the left thumb to the middle, 3 s
        // Ending 10 px past the middle leaves a gap of about 10/w of 6 s, far under one second.
        drag(range, w - 1, y, -w / 2f + 10, 0); // the right thumb back to just after it
        tap(a, R.id.tv_submit);
        assertEquals(a.getString(R.string.vbv_toast_cropping_time_short), ShadowToast.getTextOfLatestToast());
        // The refusal comes before the confirm step, so no dialog was ever created.
        assertNull(ShadowDialog.getLatestDialog());
    }
}

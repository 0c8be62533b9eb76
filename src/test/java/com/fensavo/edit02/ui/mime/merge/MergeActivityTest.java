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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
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
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) preview.getChildAt(0)).getOrientation());

        File out = merged(a);
        assertEquals("160\n240", TestMedia.probe(out, "stream=width,height").trim());
        assertEquals(2, TestMedia.duration(out), 0.2);
    }

    @Test
    public void secondClipOfAnotherSizeIsFirstBroughtToTheFirstOnesSize() {
        File second = clip(tmp.getRoot(), "b.mp4", 320, 240);
        MergeActivity a = open(clip(tmp.getRoot(), "a.mp4", 160, 120), second);
        List<String> paths = ReflectionHelpers.getField(a, "paths");
        TestMedia.await(() -> !paths.get(1).equals(second.getPath()), 60_000);
        assertEquals("160\n120", TestMedia.probe(new File(paths.get(1)), "stream=width,height").trim());

        File out = merged(a);
        assertEquals("320\n120", TestMedia.probe(out, "stream=width,height").trim());
    }
}

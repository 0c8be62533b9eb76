package com.fensavo.edit02.ui.mime.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.fensavo.edit02.R;
import com.fensavo.edit02.ui.mime.ToolFlow;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoMontage2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private VideoMontage2Activity open(File clip) {
        TestMedia.register(clip);
        Activity host = ToolFlow.host();
        VideoMontage2Activity.startActivity(host, clip.getPath(), "montage");
        return ToolFlow.opened(host, VideoMontage2Activity.class);
    }

    @Test
    public void twoClipsAreJoined() {
        File first = TestMedia.clip(tmp.getRoot(), "a.mp4", 2, 320, 240, true);
        File second = TestMedia.clip(tmp.getRoot(), "b.mp4", 3, 320, 240, true);
        TestMedia.register(second);
        VideoMontage2Activity a = open(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps in its first 600 ms
        a.findViewById(R.id.ic_add).performClick();
        LocalMedia picked = new LocalMedia();
        picked.setPath(second.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(picked);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        a.findViewById(R.id.tv_submit).performClick();
        ToolFlow.answer(true);

        File out = ToolFlow.saved(a, R.string.vbv_title_montage, ".mp4");
        assertEquals(TestMedia.duration(first) + TestMedia.duration(second), TestMedia.duration(out), 0.2);
    }

    @Test
    public void oneClipIsNotEnough() {
        VideoMontage2Activity a = open(TestMedia.clip(tmp.getRoot(), "a.mp4", 1, 320, 240, false));
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals(a.getString(R.string.vbv_toast_15), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

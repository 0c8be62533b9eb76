package com.fensavo.edit02.ui.mime.doodle;

import static com.fensavo.edit02.ui.mime.ToolRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.fensavo.edit02.R;
import com.fensavo.edit02.utils.VTBVvbStringUtils;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Subtitle2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void typedSubtitleIsBurntInAtTheTop() {
        File in = clip(tmp.getRoot(), "in.mp4", 160, 120);
        Activity host = host();
        Subtitle2Activity.startActivity(host, in.getPath(), "subtitle");
        Subtitle2Activity a = opened(host, Subtitle2Activity.class);
        EditText text = a.findViewById(R.id.et_text);

        text.setText("HELLO"); // typed before any subtitle was added: nothing to change yet
        idle();
        assertNull(ReflectionHelpers.getField(a, "mSticker"));
        tap(a, R.id.iv_add);
        TextSticker sticker = ReflectionHelpers.getField(a, "mSticker");
        assertEquals(a.getString(R.string.vbv_hint_54), sticker.getText());
        text.setText("HELLO");
        stroke(a.findViewById(R.id.seekbar), 0.6f, 0.5f, 0.6f, 0.5f); // text size
        idle();
        assertEquals("HELLO", sticker.getText());
        tap(a, R.id.tv_submit);
        answer(true);

        File out = saved(a, VTBVvbStringUtils.getSaveFileName(a.getString(R.string.vbv_title_subtitle)), ".mp4");
        assertEquals("160\n120", TestMedia.probe(out, "stream=width,height").trim());
        assertEquals(2, TestMedia.duration(out), 0.2);
        byte[] before = frame(in, 160, 120), after = frame(out, 160, 120);
        assertTrue(diff(before, after, 160, 30, 50) > 15);
        assertTrue(diff(before, after, 160, 80, 120) < 5);
    }
}

/*
 * Tests the subtitle screen. A text sticker is added, its text and size are changed, a colour is
 * picked in the colour dialog, and the result is burnt into a saved copy. The sticker is reached
 * by reflection through mSticker to check its text at each step. The saved frame is compared with
 * the input: by grey row bands for position, then pixel by pixel in RGB for the colour. A second
 * test spoils the clip after opening and expects the error toast and no saved .mp4.
 */
package com.fensavo.edit02.ui.mime.doodle;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fensavo.edit02.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Subtitle2ActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void typedSubtitleIsBurntInAtTheTopInThePickedColour() throws Exception {
        File in = clip(tmp.getRoot(), "in.mp4", 160, 120);
        Activity host = host();
        Subtitle2Activity.startActivity(host, in.getPath(), "subtitle");
        Subtitle2Activity a = opened(host, Subtitle2Activity.class);
        EditText text = a.findViewById(R.id.et_text);

        text.setText("HELLO"); // typed before any subtitle was added: nothing to change yet
        idle();
        // mSticker is read by reflection. It stays null until the add icon is tapped, so text
        // typed before that changes nothing.
        assertNull(ReflectionHelpers.getField(a, "mSticker"));
        tap(a, R.id.iv_add);
        TextSticker sticker = ReflectionHelpers.getField(a, "mSticker");
        assertEquals(a.getString(R.string.vbv_hint_54), sticker.getText());
        // The text is typed again after the add, so the change now reaches the sticker, which
        // holds the hint text.
        text.setText("HELLO");
        stroke(a.findViewById(R.id.seekbar), 0.6f, 0.5f, 0.6f, 0.5f); // text size
        idle();
        assertEquals("HELLO", sticker.getText());
        tap(a, R.id.cl_color); // the served ColorPickerDialog
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // find() walks the dialog's view tree for the ColorPickerView. Red is chosen there and
        // then confirmed with the positive button.
        find(picker.getWindow().getDecorView()).selectByHsvColor(Color.RED);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tap(a, R.id.tv_submit);
        answer(true);

        File out = saved(a, R.string.vbv_title_subtitle, ".mp4");
        assertEquals("160\n120", TestMedia.probe(out, "stream=width,height").trim());
        assertEquals(2, TestMedia.duration(out), 0.2);
        byte[] before = frame(in, 1, "", 160, 120, "gray"), after = frame(out, 1, "", 160, 120, "gray");
        // Rows 30 to 50 near the top must change, since the subtitle sits there. Rows 80 to 120
        // lower down must not change.
        assertTrue(diff(before, after, 160, 30, 50) > 15);
        assertTrue(diff(before, after, 160, 80, 120) < 5);
        byte[] rgbIn = frame(in, 1, "", 160, 120, "rgb24"), rgbOut = frame(out, 1, "", 160, 120, "rgb24");
        // A pixel counts as changed when its three channels together move by more than 150. It
        // counts as red when it also has r > 150, g < 100 and b < 100. For example, (100, 100,
        // 100) turning to (220, 40, 40) moves 120 + 60 + 60 = 240, so it counts as both. The &
        // 0xff turns Java's signed bytes into values from 0 to 255.
        int changed = 0, red = 0;
        for (int i = 0; i < rgbIn.length; i += 3) {
            int r = rgbOut[i] & 0xff, g = rgbOut[i + 1] & 0xff, b = rgbOut[i + 2] & 0xff;
            if (Math.abs(r - (rgbIn[i] & 0xff)) + Math.abs(g - (rgbIn[i + 1] & 0xff)) + Math.abs(b - (rgbIn[i + 2] & 0xff)) > 150) {
                changed++;
                red += r > 150 && g < 100 && b < 100 ? 1 : 0;
            }
        }
        assertTrue(red + " of " + changed, changed > 100 && red > changed / 2); // the text in the colour picked
    }

    @Test
    public void failedFfmpegRunEndsInTheErrorToastWithNothingSaved() throws Exception {
        File in = clip(tmp.getRoot(), "in.mp4", 160, 120);
        Activity host = host();
        Subtitle2Activity.startActivity(host, in.getPath(), "subtitle");
        Subtitle2Activity a = opened(host, Subtitle2Activity.class);
        // A subtitle is added before submitting, so the submit goes on to the export and meets the
        // spoilt clip there.
        tap(a, R.id.iv_add);
        Files.write(in.toPath(), "not a video".getBytes()); // the clip is gone bad since it was opened
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_subtitle);
        assertEquals(0, folder(a).listFiles((dir, name) -> name.endsWith(".mp4")).length);
    }

    /**
     * Searches a view tree depth first and returns the first ColorPickerView it meets, or null if
     * there is none.
     */
    private static ColorPickerView find(View v) {
        if (v instanceof ColorPickerView) return (ColorPickerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ColorPickerView c = find(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }
}

/*
 * Opens the album's video player on a generated clip and checks its toolbar: the back icon is
 * visible, the bar holding it has no background, and a click on the icon finishes the screen.
 */
package com.brarefen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.solmevan.complete.ui.mime.camera.VideoShowActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import testsupport.TestMedia;

/**
 * The included view_toolbar as WrapperBaseActivity drives it on a screen that keeps only the back
 * icon (the album's video player).
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void backIconIsShownOnATransparentBarAndFinishesTheScreen() {
        // The clip is written into the TemporaryFolder, which JUnit removes after the test, and
        // then registered so the player can open it by path.
        File clip = TestMedia.clip(tmp.getRoot(), "shot.mp4", 1, 320, 240, false);
        TestMedia.register(clip);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShowActivity.class)
                .putExtra("path", clip.getPath()).putExtra("type", "");
        VideoShowActivity screen = Robolectric.buildActivity(VideoShowActivity.class, intent).setup().get();

        ImageView back = screen.findViewById(R.id.iv_toolbar_left);
        assertEquals(View.VISIBLE, back.getVisibility());
        // The icon's parent is the toolbar bar, and a null background is what this test takes as a
        // transparent bar.
        assertNull(((View) back.getParent()).getBackground());
        // The click must finish the player, so the back icon works without any other toolbar
        // setup.
        back.performClick();
        assertTrue(screen.isFinishing());
    }
}

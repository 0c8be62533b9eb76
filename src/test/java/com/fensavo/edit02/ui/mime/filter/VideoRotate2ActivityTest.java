/*
 * Tests the rotate screen through the shared `ToolScreenTest` setup. A quarter turn is checked on
 * the preview, on the output size and, by comparing small gray frames, on the turn's direction. A
 * spoiled clip must give the failure report with nothing saved. A second surface texture must
 * replace the player rather than add one. Four turns, which bring the clip back to its start, must
 * be refused. Four plain taps on `iv_rotate` are the only way the angle is set.
 */
package com.fensavo.edit02.ui.mime.filter;

import static com.fensavo.edit02.ui.mime.ToolFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.TextureView;

import com.fensavo.edit02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class VideoRotate2ActivityTest extends ToolScreenTest {

    @Test
    public void rotatesAQuarterTurnClockwise() {
        VideoRotate2Activity.startActivity(host, clip(2), "rotate");
        VideoRotate2Activity a = opened(host, VideoRotate2Activity.class);
        // Each tap turns the preview by 90 degrees; the texture view's own rotation shows the
        // angle.
        tap(a, R.id.iv_rotate);
        assertEquals(90f, a.findViewById(R.id.texture_view).getRotation(), 0);
        tap(a, R.id.tv_submit);
        answer(true);

        File out = output(a, R.string.vbv_title_rotate, ".mp4");
        // A quarter turn swaps the sides, so the 160 by 120 test clip must come out 120 by 160.
        assertEquals("120\n160", TestMedia.probe(out, "stream=width,height").trim());
        // A small gray frame at second 1 keeps the comparison cheap and insensitive to colour.
        byte[] picture = frame(out, 1, "", 32, 24, "gray");
        // In ffmpeg, `transpose=1` turns clockwise and `transpose=2` counterclockwise; the output
        // must be nearer the clockwise one, proving the direction as well as the size.
        assertTrue(diff(picture, frame(clip, 1, "transpose=1,", 32, 24, "gray"), 32, 0, 24)
                < diff(picture, frame(clip, 1, "transpose=2,", 32, 24, "gray"), 32, 0, 24));
        assertInGallery(a, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, out);
    }

    /** A clip ffmpeg cannot read gives the error toast; the screen stays and nothing is saved. */
    @Test
    public void unreadableClipSavesNothing() throws IOException {
        String path = clip(2);
        // `clip(2)` keeps the file in `clip`, so the path string stays valid while its content is
        // replaced.
        Files.write(clip.toPath(), "not a video".getBytes());
        VideoRotate2Activity.startActivity(host, path, "rotate");
        VideoRotate2Activity a = opened(host, VideoRotate2Activity.class);
        tap(a, R.id.iv_rotate);
        tap(a, R.id.tv_submit);
        answer(true);

        assertFailed(a, R.string.vbv_title_rotate);
        assertEquals(0, folder(a).list().length);
    }

    /** When the view hands over a new texture, as after a return from the background, the old player is released and the new one draws on the new texture. */
    @Test
    public void newTextureGetsTheOnlyPlayer() {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created during the test is collected, so the count below shows how
        // many the screen made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        VideoRotate2Activity.startActivity(host, clip(2), "rotate");
        VideoRotate2Activity a = opened(host, VideoRotate2Activity.class);
        TextureView view = a.findViewById(R.id.texture_view);
        // Two distinct textures stand for the view losing its surface and getting a new one.
        SurfaceTexture first = new SurfaceTexture(0), second = new SurfaceTexture(0);
        // The view's own listener is called directly, as the platform would call it when a texture
        // becomes available.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(first, 160, 120);
        // Runs queued main-thread work, so the player set up for this texture exists before the
        // next texture arrives.
        idle();
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(second, 160, 120);
        idle();

        // Exactly two players, one per texture; a third would mean a player was made twice for one
        // texture.
        assertEquals(2, players.size());
        // END is the shadow's state after `release`, so the first player was released and not
        // merely stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(players.get(1).isPlaying());
        // Reads the private field `surf` by name; renaming that field breaks this test.
        Surface surface = ReflectionHelpers.getField(a, "surf");
        assertSame(second, shadowOf(surface).getSurfaceTexture());
    }

    @Test
    public void fullTurnBackToStartIsRefused() {
        VideoRotate2Activity.startActivity(host, clip(1), "rotate");
        VideoRotate2Activity a = opened(host, VideoRotate2Activity.class);
        // Four quarter turns make 360 degrees, which is the same as no turn.
        for (int i = 0; i < 4; i++) {
            tap(a, R.id.iv_rotate);
        }
        tap(a, R.id.tv_submit);

        // The preview is back at 0, submit shows `vbv_toast_11`, no confirm dialog opens and the
        // screen stays.
        assertEquals(0f, a.findViewById(R.id.texture_view).getRotation(), 0);
        assertEquals(a.getString(R.string.vbv_toast_11), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }
}

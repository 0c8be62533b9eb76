package com.fensavo.edit02.ui.mime;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.brarefen.common.utils.VtbFileUtil;
import com.fensavo.edit02.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import testsupport.TestMedia;

/** Drives a tool screen the way a user does: the screen its startActivity asked for, dialog answers, the saved result. */
public final class ToolFlow {
    private ToolFlow() {
    }

    /** A plain screen to start the tool from, standing for the main screen whose fragment starts it. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and shows the activity that the tool's own startActivity asked the host for. */
    public static <T extends Activity> T open(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps OK or Cancel on the confirm dialog shown last. */
    public static void answer(boolean ok) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(ok ? R.id.tv_confirm_ok : R.id.tv_confirm_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's output folder. */
    public static File folder(Activity activity) {
        return new File(VtbFileUtil.getBaseFilePath(activity, activity.getString(R.string.file_name)));
    }

    /** Waits for the screen to finish after its work, then returns the MP4 it saved, checking the gallery was told. */
    public static File result(Activity activity) {
        TestMedia.await(activity::isFinishing, 60_000);
        File newest = null;
        for (File f : folder(activity).listFiles()) {
            if (f.getName().endsWith(".mp4") && (newest == null || f.lastModified() > newest.lastModified())) {
                newest = f;
            }
        }
        assertNotNull(newest);
        boolean inGallery = false;
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        for (ShadowContentResolver.InsertStatement s : resolver.getInsertStatements()) {
            ContentValues v = s.getContentValues();
            inGallery |= newest.getName().equals(v.getAsString(MediaStore.Video.Media.DISPLAY_NAME));
        }
        assertTrue("handed to the gallery", inGallery);
        return newest;
    }

    /** The clip's first frame, decoded by ffmpeg. */
    public static BufferedImage frame(File video) throws IOException {
        File png = new File(video.getPath() + ".png");
        TestMedia.run("ffmpeg", "-v", "error", "-y", "-i", video.getPath(), "-frames:v", "1", png.getPath());
        return ImageIO.read(png);
    }
}

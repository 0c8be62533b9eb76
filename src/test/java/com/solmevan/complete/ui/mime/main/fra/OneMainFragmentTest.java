/*
 * Checks the tiles of the first main page. Each video tool tile opens the picture selector for one
 * video within a length range. It then starts its screen with the picked path and a key naming the
 * tool. The image-to-video and merge tiles need two picks and show a toast otherwise. The camera
 * and editor tiles go through an explaining popup and a permission request, and open only when the
 * request is granted. Picker launches, picks and started screens are driven and observed through
 * Screens, and media files are made by TestMedia in a temporary folder.
 */
package com.solmevan.complete.ui.mime.main.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.brarefen.common.utils.SharedPreferencesUtil;
import com.fensavo.edit02.ui.mime.bitmap2Video.Bitmap2Video2Activity;
import com.fensavo.edit02.ui.mime.crop.CropDuration2Activity;
import com.fensavo.edit02.ui.mime.crop.VideoCropping2Activity;
import com.fensavo.edit02.ui.mime.doodle.Doodle2Activity;
import com.fensavo.edit02.ui.mime.doodle.Emoji2Activity;
import com.fensavo.edit02.ui.mime.doodle.Subtitle2Activity;
import com.fensavo.edit02.ui.mime.filter.CompressVideo2Activity;
import com.fensavo.edit02.ui.mime.filter.Filter2Activity;
import com.fensavo.edit02.ui.mime.filter.FrameDiagram2Activity;
import com.fensavo.edit02.ui.mime.filter.Upend2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoAudioSynthesis2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoMontage2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoNoiseReduction2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoProportion2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoSpeed2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoToAudio2Activity;
import com.fensavo.edit02.ui.mime.filter.VideoToGif2Activity;
import com.fensavo.edit02.ui.mime.format.Format2Activity;
import com.fensavo.edit02.ui.mime.merge.MergeActivity;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.template.module.TemplateHomeFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectorConfig;
import com.solmevan.complete.R;
import com.solmevan.complete.ui.mime.camera.CameraActivity;
import com.solmevan.complete.ui.mime.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import start.Screens;
import testsupport.TestMedia;

@RunWith(RobolectricTestRunner.class)
public class OneMainFragmentTest {
    /**
     * NAMES and RESULTS are the standard extras of the platform's permission request: the asked
     * permission names and their grant codes.
     */
    private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The application is taken once at construction and used for permission grants and for the
     * shadow calls.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears the picker record, clicks the tile and requires that the picture selector's screen
     * started. The returned SelectorConfig is the one that launch carried, which lets the caller
     * check its limits.
     */
    private SelectorConfig tap(int tile) throws ReflectiveOperationException {
        Screens.resetPicker();
        main.findViewById(tile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), Screens.lastStarted().getComponent().getClassName());
        return Screens.picker();
    }

    /** The started screen is the expected one and its extras carry each value (alone or in a list). */
    private static void assertOpened(Class<?> screen, Intent intent, String... values) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        for (String value : values) {
            // held turns true when any extra equals the value or is a list containing it. Keys are
            // never compared, so a value may sit under any key.
            boolean held = false;
            for (String key : extras.keySet()) {
                Object extra = extras.get(key);
                held |= value.equals(extra) || (extra instanceof List && ((List<?>) extra).contains(value));
            }
            // On failure the message names the screen, the missing value and every extra the
            // intent held.
            assertTrue(screen.getSimpleName() + " lacks " + value + " in " + extras, held);
        }
    }

    @Test
    public void everyVideoTileOpensItsScreenWithThePickedClipAndKey() throws Exception {
        // Storage permissions are granted up front, so each tap is expected to reach the picker
        // directly.
        shadowOf(app).grantPermissions(READ, WRITE);
        String clip = TestMedia.clip(tmp.getRoot(), "clip.mp4", 3, 160, 120, true).getPath();
        // Each row holds the tile id, the screen the tile must start and the key that must appear
        // among that screen's extras.
        Object[][] tiles = {
                {R.id.tv_02, VideoCropping2Activity.class, "cropping_region"},
                {R.id.tv_03, CropDuration2Activity.class, "cropping_time"},
                {R.id.tv_05, Subtitle2Activity.class, "subtitle"},
                {R.id.tv_06, VideoToGif2Activity.class, "to_gif"},
                {R.id.tv_07, Emoji2Activity.class, "sticker"},
                {R.id.tv_08, VideoToAudio2Activity.class, "to_audio"},
                {R.id.tv_09, VideoAudioSynthesis2Activity.class, "videoAudioSynthesis"},
                {R.id.tv_10, VideoProportion2Activity.class, "proportion"},
                {R.id.tv_11, Upend2Activity.class, "upend"},
                {R.id.tv_13, VideoSpeed2Activity.class, "shifting"},
                {R.id.tv_14, VideoMontage2Activity.class, "montage"},
                {R.id.tv_15, Filter2Activity.class, "filter"},
                {R.id.tv_16, CompressVideo2Activity.class, "compress"},
                {R.id.tv_17, VideoNoiseReduction2Activity.class, "noise_reduction"},
                {R.id.tv_18, FrameDiagram2Activity.class, "to_bitmap"},
                {R.id.iv_02, Format2Activity.class, "Format"},
                {R.id.iv_03, Doodle2Activity.class, "doodle"},
        };
        for (Object[] tile : tiles) {
            SelectorConfig picker = tap((int) tile[0]);
            // Every video tile must ask for videos only, allow one pick and use the same two
            // filter values, 3_000 and 3_600_000.
            assertEquals(SelectMimeType.ofVideo(), picker.chooseMode);
            assertEquals(1, picker.maxSelectNum);
            assertEquals(3_000, picker.filterVideoMinSecond);
            assertEquals(3_600_000, picker.filterVideoMaxSecond);
            // After the clip is picked, the last started intent must be the tile's screen,
            // carrying both the clip path and the tile's key.
            Screens.pick(clip);
            assertOpened((Class<?>) tile[1], Screens.lastStarted(), clip, (String) tile[2]);
        }
    }

    @Test
    public void imagesToVideoAndMergeNeedTwoPicks() throws Exception {
        shadowOf(app).grantPermissions(READ, WRITE);
        String a = TestMedia.image(tmp.getRoot(), "a.png", 64, 48, "red").getPath();
        String b = TestMedia.image(tmp.getRoot(), "b.png", 64, 48, "blue").getPath();
        String toast = main.getString(R.string.toast_01);

        // The image tile allows up to 9 images. A single pick shows toast_01 and starts nothing,
        // while two images open Bitmap2Video2Activity with both paths.
        SelectorConfig picker = tap(R.id.tv_04);
        assertEquals(SelectMimeType.ofImage(), picker.chooseMode);
        assertEquals(9, picker.maxSelectNum);
        Screens.pick(a);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastStarted());
        tap(R.id.tv_04);
        Screens.pick(a, b);
        assertOpened(Bitmap2Video2Activity.class, Screens.lastStarted(), a, b, "bitmap2video");

        // Toasts are cleared, so the next check sees only the merge tile's toast.
        ShadowToast.reset();
        String clip = TestMedia.clip(tmp.getRoot(), "c.mp4", 3, 160, 120, false).getPath();
        // The merge tile takes at most two items. One pick shows a toast, while a video plus an
        // image still open MergeActivity with both paths.
        picker = tap(R.id.tv_12);
        assertEquals(SelectMimeType.ofVideo(), picker.chooseMode);
        assertEquals(2, picker.maxSelectNum);
        Screens.pick(clip);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(Screens.lastStarted());
        tap(R.id.tv_12);
        Screens.pick(clip, a);
        assertOpened(MergeActivity.class, Screens.lastStarted(), clip, a, "merge");
    }

    @Test
    public void cameraAndEditorTilesOpenOnlyWhenAllowed() throws Exception {
        // Each tile runs twice, first with the request denied and then granted. The asked
        // permissions are read from the request itself, so the test does not fix which ones each
        // tile needs.
        Object[][] tiles = {{R.id.tv_01, CameraActivity.class}, {R.id.iv_01, MediaPickActivity.class}};
        for (Object[] tile : tiles) {
            for (boolean allow : new boolean[]{false, true}) {
                main.findViewById((int) tile[0]).performClick();
                // The explaining popup first, then the system request, answered here.
                ShadowDialog.getLatestDialog().findViewById(com.brarefen.common.R.id.tv_confirm_ok).performClick();
                // The permission request is seen as an ordinary started intent, and its NAMES
                // extra lists what was asked.
                Intent request = Screens.lastStarted();
                String[] asked = request.getStringArrayExtra(NAMES);
                int[] results = new int[asked.length];
                // Every asked permission gets the same answer. When the request is allowed, the
                // permissions are also granted on the application, so the activity's later
                // permission checks pass.
                Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                if (allow) {
                    shadowOf(app).grantPermissions(asked);
                }
                // The answer reaches the activity as the result of that request, in the NAMES and
                // RESULTS extras.
                shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(NAMES, asked).putExtra(RESULTS, results));
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = Screens.lastStarted();
                if (allow) {
                    assertEquals(((Class<?>) tile[1]).getName(), started.getComponent().getClassName());
                } else {
                    // After a denial, no screen may have been started.
                    assertNull(started);
                }
            }
        }
        // The editor tile initialised the HMS editor and recorded it; tab 2 still places its templates.
        assertTrue(SharedPreferencesUtil.getBoolean(main, "HMSisInit", false));
        main.findViewById(R.id.rb_two).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TemplateHomeFragment);
    }
}

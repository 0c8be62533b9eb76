/*
 * Drives XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt under Robolectric, once from
 * a Fragment owner and otherwise from the FragmentActivity, and records every boolean its callback
 * reports. Each flow shows a confirm popup and takes a click on OK or Cancel. When asked, it
 * answers the system permission request through onRequestPermissionsResult. The tests pin four
 * outcomes: confirmed and granted gives true, one denial among several gives false, cancelling
 * gives false with no request made, and a permission already held gives true with neither popup
 * nor request.
 */
package com.brarefen.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.brarefen.common.utils.XXPermissionManager;
import com.fensavo.edit02.utils.VTBVvbStringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission flow as the tiles (Fragment owner) and the camera screen (activity owner) start it:
 * confirm popup, Android's request, and true only when everything was granted.
 */
@RunWith(RobolectricTestRunner.class)
public class XXPermissionManagerTest {
    /**
     * Rebuilt before each test; the Fragment owner is committed into this activity's fragment
     * manager, so both owner kinds share it.
     */
    private FragmentActivity activity;
    /**
     * Every value the callback delivers, in order; comparing with a one-element list proves the
     * callback ran exactly once with that value.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Starts the flow from a headless Fragment tagged "tab" rather than from the activity;
     * commitNow attaches the fragment before the request is made.
     */
    private void requestFromFragment(String content, String... permissions) {
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "tab").commitNow();
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(fragment, true, true, "", content, true,
                VTBVvbStringUtils.getPersmissionsPrompt(activity), results::add, permissions);
    }

    /**
     * Runs queued main-looper work after the click, so whatever the click posts (dismissal, the
     * permission request, the callback) has happened before the next assertion.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Answers the last permission request as the system would: grantResults pair with
     * requestedPermissions by index. Each GRANTED entry is also granted on the shadow application
     * so later checks such as isGranted see it, and then the result goes to the activity. Example:
     * (GRANTED, DENIED) on fine and coarse location grants only fine location. The request is
     * returned so a test can check what was asked.
     */
    private ShadowActivity.PermissionsRequest answer(int... grantResults) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(app).grantPermissions(request.requestedPermissions[i]);
            }
        }
        // Delivered to the activity for both owner kinds; the Fragment-owner test passing shows
        // the answer reaches the manager this way.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grantResults);
        ShadowLooper.idleMainLooper();
        return request;
    }

    @Test
    public void confirmThenGrantAnswersTrue() {
        requestFromFragment("当前功能需要使用相机权限,点击确定获取", Manifest.permission.CAMERA);
        // The popup is shown straight away, before anything is requested.
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The shown text begins with the content passed in and also carries further text that is
        // not in that argument.
        String text = ((TextView) popup.findViewById(R.id.tv_confirm_content)).getText().toString();
        assertTrue(text, text.startsWith("当前功能需要使用相机权限") && text.contains("通过相机拍照获取需要的照片"));
        assertTrue("nothing is asked before the popup is confirmed", results.isEmpty());

        // OK has to be tapped before answer, because answer reads the request that this click
        // triggers.
        click(popup, R.id.tv_confirm_ok);
        ShadowActivity.PermissionsRequest request = answer(PackageManager.PERMISSION_GRANTED);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // One true callback, and the shadow grant made in answer is visible to isGranted.
        assertEquals(List.of(true), results);
        assertTrue(XXPermissionManager.isGranted(activity, Manifest.permission.CAMERA));
    }

    @Test
    public void onePermissionDeniedAnswersFalse() {
        // Location watermark: fine granted, coarse denied (the coarse one has no prompt text).
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(activity, true, true, "", "定位", true,
                VTBVvbStringUtils.getPersmissionsPrompt(activity), results::add,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Here the activity itself is the owner.
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm_ok);
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // A single denial among the requested permissions makes the whole answer false.
        assertEquals(List.of(false), results);
    }

    @Test
    public void cancelledPopupAnswersFalseWithoutAsking() {
        requestFromFragment("当前功能需要使用存储权限,点击确定获取",
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm_cancel);
        // Cancelling makes no system request at all, yet still reports false once.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(false), results);
    }

    @Test
    public void alreadyGrantedAnswersTrueWithoutPopup() {
        // Granted up front, so no dialog is ever created and the true result arrives without any
        // main-looper idling.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(activity, true, true, "", "录音", true,
                VTBVvbStringUtils.getPersmissionsPrompt(activity), results::add, Manifest.permission.RECORD_AUDIO);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(List.of(true), results);
    }
}

/*
 * Checks the first-launch consent flow. The privacy dialog appears only while no consent is
 * stored. Agreeing saves consent, starts MainActivity and finishes the launcher. Disagreeing
 * finishes without saving anything or starting a screen. The two links open the matching document
 * screen. Consent is read and written through SharedPreferencesUtil on the application, and
 * started screens are read back through Screens.
 */
package com.solmevan.complete.ui.mime.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brarefen.common.R;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.solmevan.complete.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.Screens;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * The consent flag is read from the application's preferences, so each test checks what was
     * stored, not the activity's state.
     */
    private static boolean agreed() {
        return SharedPreferencesUtil.getArgeePrivacy(RuntimeEnvironment.getApplication());
    }

    @Test
    public void agreeSavesConsentAndEndsOnMainWithLauncherFinished() throws Exception {
        LauncherActivity launcher = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_permissions_yes).performClick();
        // The ad-settings request fails here (no ad server), and its error branch goes on.
        Intent started = Screens.awaitStarted();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // By the time MainActivity has started, the launcher is finishing and consent is stored.
        assertTrue(launcher.isFinishing());
        assertTrue(agreed());
    }

    @Test
    public void disagreeExitsWithoutConsent() {
        LauncherActivity launcher = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_permissions_no).performClick();
        assertTrue(launcher.isFinishing());
        assertFalse(agreed());
        // Disagreeing must start no screen at all, not even MainActivity.
        assertNull(Screens.lastStarted());
    }

    @Test
    public void laterLaunchSkipsTheDialog() throws Exception {
        // With consent stored beforehand, no dialog is ever created, yet MainActivity is still
        // started and the launcher finishes.
        SharedPreferencesUtil.setArgeePrivacy(RuntimeEnvironment.getApplication(), true);
        LauncherActivity launcher = launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), Screens.awaitStarted().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void linksOpenTheirDocuments() {
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each row pairs the "type" extra a link must send with the text the document has to start
        // with. The document must also contain the company name checked below.
        String[][] links = {{"privacy", "杜咔剪辑隐私政策"}, {"agreement", "杜咔剪辑用户协议"}};
        int[] ids = {R.id.tv_permissions_privacy, R.id.tv_permissions_agreement};
        for (int i = 0; i < ids.length; i++) {
            dialog.findViewById(ids[i]).performClick();
            Intent intent = Screens.lastStarted();
            assertEquals(links[i][0], intent.getStringExtra("type"));
            // The captured intent is replayed into a real UserPrivacyOrAgreementActivity to read
            // its shown text. The text doubles as the assertion message.
            UserPrivacyOrAgreementActivity page = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, intent).setup().get();
            String text = ((TextView) page.findViewById(R.id.tv_document)).getText().toString();
            assertTrue(text, text.startsWith(links[i][1]) && text.contains("Example Co."));
        }
        // The links leave the dialog up and consent unset.
        assertTrue(dialog.isShowing());
        assertFalse(agreed());
    }
}

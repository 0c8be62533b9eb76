/*
 * Checks the consent dialog and the two documents it links to. A helper shows the dialog with a
 * callback that records each button as a label in a shared list; the test clicks both links, then
 * agree, then disagree on a second dialog, and compares the list and the dialog's visibility after
 * each step. A second helper starts the document activity with the given intent and returns its
 * toolbar title and body joined by "|". The document test passes the privacy and agreement extras
 * and checks the title, the substituted names and that no brace is left.
 */
package com.brarefen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.widget.dialog.PermissionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-launch consent dialog and the two documents it links to, opened with the extras the
 * launcher and the "mine" tab send.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentAndDocumentsTest {

    /**
     * Every callback appends one label to calls, so a single list shared by both dialogs records
     * the exact order in which the buttons fired.
     */
    private static PermissionsDialog showConsent(FragmentActivity activity, List<String> calls) {
        PermissionsDialog dialog = new PermissionsDialog(activity, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                calls.add("yes");
            }

            @Override
            public void onNo() {
                calls.add("no");
            }

            @Override
            public void onYinsi() {
                calls.add("privacy");
            }

            @Override
            public void onXieyi() {
                calls.add("agreement");
            }
        });
        dialog.show();
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling the main looper after the click runs any work the click posted, such as the
        // dismiss, before the test checks the dialog.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void linksKeepTheDialogOpenWhileAgreeAndDisagreeCloseIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PermissionsDialog dialog = showConsent(activity, calls);
        // Not cancelable, so the back key cannot close it and only agree or disagree can.
        assertFalse("consent must not be dismissable by back", shadowOf(dialog).isCancelable());

        click(dialog, R.id.tv_permissions_privacy);
        click(dialog, R.id.tv_permissions_agreement);
        // Both links have fired their callbacks by now, yet the dialog must still be showing.
        assertTrue(dialog.isShowing());
        click(dialog, R.id.tv_permissions_yes);
        assertFalse(dialog.isShowing());

        // A second dialog is needed because agree has already closed the first; it writes into the
        // same list.
        PermissionsDialog second = showConsent(activity, calls);
        click(second, R.id.tv_permissions_no);
        assertFalse(second.isShowing());
        // The expected order shows that each click fired exactly one callback and no other.
        assertEquals(List.of("privacy", "agreement", "yes", "no"), calls);
    }

    private static String document(Intent intent) {
        UserPrivacyOrAgreementActivity page = Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.tv_toolbar_title);
        // Title and body are joined with "|" so one startsWith check covers the title and the
        // start of the body together.
        return title.getText() + "|" + ((TextView) page.findViewById(R.id.tv_document)).getText();
    }

    @Test
    public void privacyAndAgreementShowTheirDocumentWithTheNamesFilledIn() {
        // Extras as LauncherActivity.onYinsi / onXieyi put them.
        Intent privacy = new Intent(RuntimeEnvironment.getApplication(), UserPrivacyOrAgreementActivity.class);
        // The type extra is the enum constant's name, so the activity has to turn this string back
        // into a PRIVACY value.
        privacy.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
        privacy.putExtra("replayCompanyName", "Example Co.");
        privacy.putExtra("replayAppName", "杜咔剪辑");
        privacy.putExtra("channelType", "huawei");
        privacy.putExtra("app_privacy", "");
        privacy.putExtra("haHwVideoEdit", true);
        String p = document(privacy);
        assertTrue(p, p.startsWith("隐私政策|杜咔剪辑隐私政策"));
        assertTrue(p, p.contains("Example Co.（以下简称“我们”）"));
        assertTrue(p, p.contains("HMS Video Editor SDK"));
        // No brace left means every placeholder in the template was replaced by an extra.
        assertFalse(p, p.contains("{"));

        Intent agreement = new Intent(RuntimeEnvironment.getApplication(), UserPrivacyOrAgreementActivity.class);
        agreement.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
        agreement.putExtra("replayCompanyName", "Example Studio");
        agreement.putExtra("replayAppName", "杜咔剪辑");
        agreement.putExtra("app_terms", "");
        String a = document(agreement);
        assertTrue(a, a.startsWith("用户协议|杜咔剪辑用户协议"));
        assertTrue(a, a.contains("本应用由Example Studio"));
        // The agreement text must contain neither the privacy title checked above nor a brace left
        // over from its template.
        assertFalse(a, a.contains("隐私政策") || a.contains("{"));
    }
}

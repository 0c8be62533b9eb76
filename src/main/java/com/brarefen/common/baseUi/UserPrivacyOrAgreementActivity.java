/*
 * Shows the privacy policy or the user agreement, chosen by the "type" extra (a PRIVACY name). The
 * documents ship as raw resources whose {companyName} and {appName} are replaced by the
 * "replayCompanyName" and "replayAppName" extras (AppConfigInfo when absent). A non-empty
 * "app_privacy" / "app_terms" extra is the app's own text and is shown instead; "haHwVideoEdit" adds
 * the HMS video editor SDK note to the privacy policy.
 */
package com.brarefen.common.baseUi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.AppConfigInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum PRIVACY {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_document);
        Intent intent = getIntent();
        boolean isPrivacy = PRIVACY.privacy.name().equals(intent.getStringExtra("type"));
        WrapperBaseActivity.initToolBar(this, getString(isPrivacy ? R.string.common_title_privacy : R.string.common_title_agreement));

        String text = intent.getStringExtra(isPrivacy ? "app_privacy" : "app_terms");
        if (TextUtils.isEmpty(text)) {
            text = readRaw(isPrivacy ? R.raw.common_privacy : R.raw.common_agreement);
            if (isPrivacy && intent.getBooleanExtra("haHwVideoEdit", false)) {
                text += "\n" + getString(R.string.common_privacy_hms) + "\n";
            }
        }
        String company = intent.getStringExtra("replayCompanyName");
        String appName = intent.getStringExtra("replayAppName");
        text = text.replace("{companyName}", company != null ? company : AppConfigInfo.APP_COMPANY)
                .replace("{appName}", appName != null ? appName : AppConfigInfo.APP_NAME);
        ((TextView) findViewById(R.id.tv_document)).setText(text);
    }

    private String readRaw(int resId) {
        try (InputStream in = getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}

/*
 * Feedback form. The app has no feedback server, so submit hands the text to the system's send
 * chooser (mail, messaging) and closes the form; empty text is refused with a toast.
 */
package com.brarefen.common.baseUi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.AppConfigInfo;
import com.brarefen.common.utils.ToastUtils;

public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_feedback);
        String title = getString(R.string.common_title_feedback);
        WrapperBaseActivity.initToolBar(this, title);
        EditText content = findViewById(R.id.et_feedback_content);
        findViewById(R.id.tv_feedback_submit).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort(getString(R.string.common_feedback_empty));
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, AppConfigInfo.APP_NAME + title)
                    .putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, title));
            finish();
        });
    }
}

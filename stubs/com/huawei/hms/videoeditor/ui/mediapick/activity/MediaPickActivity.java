/*
 * Stand-in for the Huawei HMS video editor's media-pick screen (the full editor's first screen):
 * the SDK is not available here, so this plain screen only says what it stands for.
 */
package com.huawei.hms.videoeditor.ui.mediapick.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MediaPickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("HMS video editor: media picker (stand-in, the SDK is not available here)");
        setContentView(text);
    }
}

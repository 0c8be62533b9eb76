/*
 * Stand-in for the Huawei HMS video editor's template home screen: the SDK is not available
 * here, so this plain fragment only says what it stands for.
 */
package com.huawei.hms.videoeditor.ui.template.module;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class TemplateHomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText("HMS video editor: video templates (stand-in, the SDK is not available here)");
        return text;
    }
}

/*
 * "About us": the app's icon, name and version and the company, all from AppConfigInfo.
 */
package com.brarefen.common.baseUi;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.R;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.AppConfigInfo;

/**
 * This is a plain AppCompatActivity, so the toolbar is set up through the static initToolBar.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_about);
        // The layout must include view_toolbar, since initToolBar looks up its title and left icon
        // by those ids.
        WrapperBaseActivity.initToolBar(this, getString(R.string.common_title_about));
        // 0 is the int default when the app never set an icon, so the layout's own image is kept.
        if (AppConfigInfo.app_icon != 0) {
            ((ImageView) findViewById(R.id.iv_about_icon)).setImageResource(AppConfigInfo.app_icon);
        }
        ((TextView) findViewById(R.id.tv_about_name)).setText(AppConfigInfo.APP_NAME);
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.common_about_version, AppConfigInfo.VERSION));
        ((TextView) findViewById(R.id.tv_about_company)).setText(AppConfigInfo.APP_COMPANY);
    }
}

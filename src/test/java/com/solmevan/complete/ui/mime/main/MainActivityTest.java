/*
 * Checks MainActivity's bottom tabs and the third tab's settings. The radio buttons select pages 0
 * to 2 of a ViewPager2 that ignores swipes. Opening the second tab places the HMS template screen
 * in a fragment container and records a flag for the editor's initialisation. On the third tab, a
 * switch persists its preference and each row opens its screen.
 */
package com.solmevan.complete.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import androidx.viewpager2.widget.ViewPager2;

import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.huawei.hms.videoeditor.ui.template.module.TemplateHomeFragment;
import com.solmevan.complete.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Screens;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idling the main looper after setup lets posted layout and fragment work run before any
     * assertion.
     */
    private MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void radioButtonsSwitchPagesAndTab2HoldsTheTemplates() {
        MainActivity main = open();
        ViewPager2 pages = main.findViewById(R.id.main_page);
        assertEquals(0, pages.getCurrentItem());
        // User input is off on the pager, so only the radio buttons change pages.
        assertFalse(pages.isUserInputEnabled());
        // Until tab 2 is opened, the container holds no fragment.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        tap(main, R.id.rb_two);
        assertEquals(1, pages.getCurrentItem());
        // Opening tab 2 initialises the HMS editor once and places its template screen.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TemplateHomeFragment);
        // The flag is read with false as its default, so the check passes only if the flag was
        // written as true.
        assertTrue(SharedPreferencesUtil.getBoolean(main, "HMSisInit", false));

        tap(main, R.id.rb_my);
        assertEquals(2, pages.getCurrentItem());
        tap(main, R.id.rb_one);
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void tab3SwitchPersistsAndRowsOpenTheirScreens() {
        MainActivity main = open();
        tap(main, R.id.rb_my);
        Switch personalAds = main.findViewById(R.id.st_gxh);
        // The switch starts checked. One click stores false, and a freshly opened MainActivity
        // shows it unchecked, which proves the value was persisted.
        assertTrue(personalAds.isChecked());
        personalAds.performClick();
        assertFalse(SharedPreferencesUtil.getAD(main));
        assertFalse(((Switch) open().findViewById(R.id.st_gxh)).isChecked());

        // Rows, screens and types pair up by index. Feedback and about send no "type" extra, while
        // the last two open the same document screen with "privacy" or "agreement".
        int[] rows = {R.id.ll_mine_message, R.id.ll_mine_about_us, R.id.ll_mine_yinsi, R.id.ll_mine_tiaokuan};
        Class<?>[] screens = {FeedbackActivity.class, AboutActivity.class, UserPrivacyOrAgreementActivity.class, UserPrivacyOrAgreementActivity.class};
        String[] types = {null, null, "privacy", "agreement"};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            Intent intent = Screens.lastStarted();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
    }
}

/*
 * Robolectric tests covering the app base and the ad settings. The first opens the about and
 * feedback screens, checks the about texts built from BuildConfig, and then checks that App's exit
 * finishes both. The second saves an AdConfig through AdShowUtils and reads every field back. The
 * third puts the "mine" fragment in a host activity and checks that its personalised-ads switch
 * starts on and writes the flag SharedPreferencesUtil.getAD returns.
 */
package com.brarefen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarefen.common.ad.AdConfig;
import com.brarefen.common.ad.AdShowUtils;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.solmevan.complete.BuildConfig;
import com.solmevan.complete.common.App;
import com.solmevan.complete.ui.mime.main.fra.MyMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application base as App uses it, and the ad settings that the launcher saves and the main
 * screen and the "mine" tab read.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAndAdSettingsTest {

    @Test
    public void aboutShowsTheInfoAppFilledAtStartAndExitFinishesEveryScreen() {
        // setup() drives the activity through create, start and resume, so its views are filled
        // before they are read.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(BuildConfig.APP_NAME, ((TextView) about.findViewById(R.id.tv_about_name)).getText().toString());
        assertEquals("版本号 V" + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
        // A second screen is opened so the exit below is shown to finish more than one activity.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        // LauncherActivity's "disagree": App.getInstance().exit().
        App.getInstance().exit();
        // isFinishing reports that finish() was called, which is all that can be checked while
        // both activities are still in memory.
        assertTrue(about.isFinishing());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void savedAdConfigReadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        // The switch is stored as the int 1 and read back through isAdSwitch as a boolean, so the
        // test also pins 1 as "on".
        config.setAdSwitch(1);
        config.setAdAppId("5001");
        config.setSplashId("887");
        config.setChapinFull("946");
        config.setRewardVideoId("947");
        config.setBannerId("948");
        config.setFeedAdId("949");
        AdShowUtils.getInstance().setAdConfig(app, config);

        AdConfig back = AdShowUtils.getInstance().getAdConfig(app);
        assertTrue(back.isAdSwitch());
        // Joining the six ids compares them all in one assertion and shows every value in the
        // failure message.
        assertEquals("5001|887|946|947|948|949", back.getAdAppId() + "|" + back.getSplashId() + "|" + back.getChapinFull()
                + "|" + back.getRewardVideoId() + "|" + back.getBannerId() + "|" + back.getFeedAdId());
    }

    @Test
    public void personalisedAdsSwitchOfTheMineTabIsTheFlagAdShowUtilsReads() {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyMainFragment.newInstance()).commitNow();
        CompoundButton sw = host.findViewById(com.solmevan.complete.R.id.st_gxh);
        assertTrue("ads are personalised until the user turns it off", sw.isChecked());

        // Each toggle is read back at once, so the switch's listener has to write the flag
        // synchronously.
        sw.setChecked(false);
        assertFalse(SharedPreferencesUtil.getAD(app));
        sw.setChecked(true);
        assertTrue(SharedPreferencesUtil.getAD(app));
    }
}

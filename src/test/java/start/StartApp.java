package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solmevan.complete.R;
import com.solmevan.complete.ui.mime.launcher.LauncherActivity;
import com.solmevan.complete.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start program: runs the app under Robolectric with its own manifest, App and resources as a
 * user would on first launch (consent dialog, agree, main screen, each tab), printing what each
 * screen shows and saving a screenshot of each under target/screens/.
 * Run: mvn -o test -Dtest=StartApp (its name keeps it out of the plain test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void firstLaunch() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("1-consent", launcher, consent);

        System.out.println(">> tap Agree");
        consent.findViewById(com.brarefen.common.R.id.tv_permissions_yes).performClick();
        Intent started = Screens.awaitStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        show("2-main-tools", main, null);

        int[] tabs = {R.id.rb_two, R.id.rb_my};
        String[] names = {"3-main-templates", "4-main-mine"};
        for (int i = 0; i < tabs.length; i++) {
            System.out.println(">> tap tab " + (i + 2));
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            show(names[i], main, null);
        }
    }

    private static void show(String name, Activity activity, Dialog dialog) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        if (dialog != null) {
            System.out.println(" dialog:");
            System.out.print(Screens.describe(dialog.getWindow().getDecorView()));
            System.out.println(" under it:");
        }
        System.out.print(Screens.describe(screen));
        System.out.println(" screenshot: " + Screens.shot(screen, dialog, name).getAbsolutePath());
    }
}

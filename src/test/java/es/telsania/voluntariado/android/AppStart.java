/*
 * Runs the app under Robolectric as a console walk-through. It starts the test backend and picks a
 * first activity: the class named by the start.activity property, or the package's launch intent
 * when that property is empty. For up to five screens it builds the activity and lets two seconds
 * of main-looper time pass. It then prints the visible texts of the activity's window and of each
 * dialog still showing. The activity that screen starts becomes the next screen, so the walk ends
 * at the fifth screen or at the first one that starts nothing.
 */
package es.telsania.voluntariado.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app in Robolectric with the backend stand-in behind it,
 * from the manifest's launcher activity or from -Dstart.activity (e.g. .ui.login.LoginActivity),
 * and prints what each screen shows, following the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // TestBackend.start also sets the voluntariado.api.url property to the server's address,
        // which is why it runs before any activity is built.
        System.out.println("Backend stand-in at " + TestBackend.start().baseUrl());
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // A leading dot is read relative to the app package: with package p,
            // ".ui.login.LoginActivity" becomes "p.ui.login.LoginActivity"; any other name is
            // taken as a full class name.
            intent = new Intent().setClassName(pkg, name.startsWith(".") ? pkg + name : name);
        }
        // A null launch intent, as for a package with no launcher entry, ends the walk before the
        // first screen.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Two seconds of simulated time let delayed main-thread work run before the texts are
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            // The shadow's list can hold dialogs already dismissed, so only those still showing
            // are printed.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("-- dialog");
                    print(dialog.getWindow().getDecorView());
                }
            }
            // Null when this screen started no activity, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Depth-first in child order; a view that is not shown is skipped with its whole subtree, and
     * buttons print too because they are TextViews.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

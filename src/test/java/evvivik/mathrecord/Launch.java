/*
 * Finds the activity that the package manager names in the launch intent and builds it through its
 * full lifecycle with that intent. It then runs the main looper until idle and prints the class
 * name, the texts of lbutton and sbutton with line breaks turned into spaces, and the latest
 * toast. Nothing is asserted, so the test fails only if a step throws.
 */
package evvivik.mathrecord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher does, under Robolectric, and prints its menu:
 * mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent's component name, so the test follows whichever
        // activity the manifest marks for launch; the unchecked cast assumes it is an Activity.
        Activity menu = Robolectric.buildActivity((Class<Activity>) Class.forName(
                launcher.getComponent().getClassName()), launcher).setup().get();
        // Runs messages posted to the main looper during setup before the texts and the latest
        // toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + menu.getLocalClassName() + ": "
                + ((TextView) menu.findViewById(R.id.lbutton)).getText().toString().replace('\n', ' ')
                + " | " + ((TextView) menu.findViewById(R.id.sbutton)).getText().toString().replace('\n', ' ')
                + " | " + ShadowToast.getTextOfLatestToast());
    }
}

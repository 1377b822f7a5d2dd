// Stand-in for the Google Play games helper that resolves a failed connection and shows the error
// dialog of a failed sign-in.
package n3;

import android.app.Activity;
import android.app.AlertDialog;

public final class a_2 {
    // Answers true while a resolution runs. The client stand-in fails only without a network,
    // which no screen resolves, so this shows the error dialog and answers false.
    public static boolean a(Activity activity, y1.b_2 result, int requestCode, int errorResId) {
        b(activity, requestCode, Activity.RESULT_CANCELED, errorResId);
        return false;
    }

    public static void b(Activity activity, int requestCode, int resultCode, int errorResId) {
        // Both codes are ignored here; the real helper picks some messages by result code.
        new AlertDialog.Builder(activity).setMessage(errorResId)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}

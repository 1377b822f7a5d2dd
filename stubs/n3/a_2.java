// Stand-in for the Google Play games helper that shows the error dialog of a failed sign-in.
package n3;

import android.app.Activity;
import android.app.AlertDialog;

public final class a_2 {
    public static void b(Activity activity, int requestCode, int resultCode, int errorResId) {
        new AlertDialog.Builder(activity).setMessage(errorResId)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}

// Stand-in for the Google Play games sign-in helper: it signs in through the client stand-in
// (z1.f_2) and tells its listener how that went.
package n3;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import z1.f_2;

public final class b_2 {

    public interface a_2 {
        // Signed in
        void a();

        // Sign-in failed
        void b();
    }

    private final Activity activity;
    private boolean debugLog;

    /**
     * clients is ignored; the real helper uses it to choose which game clients to connect.
     */
    public b_2(Activity activity, int clients) {
        this.activity = activity;
    }

    public void e(boolean debugLog) {
        this.debugLog = debugLog;
    }

    // Sets up the client and signs in
    public void l(a_2 listener) {
        new f_2.a_2(activity).c(new f_2.b_2() {
            @Override
            public void M0(Bundle bundle) {
                log("Signed in");
                listener.a();
            }

            @Override
            public void L(int cause) {
            }
        }).d(result -> {
            log("Sign-in failed");
            listener.b();
        }).f().d();
    }

    private void log(String message) {
        if (debugLog) Log.d("SignInHelper", message);
    }
}

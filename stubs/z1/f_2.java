// Stand-in for the Google Play services API client that signs in to game services. No server is
// reached: on the main thread after d() returns, sign-in succeeds when the device has an active
// network and fails without one. The game state it carries is kept in memory.
package z1;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class f_2 {

    public interface b_2 {
        void M0(Bundle bundle);

        void L(int cause);
    }

    public interface c_2 {
        void L0(y1.b_2 result);
    }

    public static final class a_2 {
        private final f_2 client;

        public a_2(Context context) {
            client = new f_2(context);
        }

        public a_2 c(b_2 callbacks) {
            client.callbacks.add(callbacks);
            return this;
        }

        public a_2 d(c_2 listener) {
            client.listeners.add(listener);
            return this;
        }

        /**
         * The API is dropped; the real builder records added APIs for the connection.
         */
        public a_2 a(z1.a_2 api) {
            return this;
        }

        public a_2 e(String scope) {
            return this;
        }

        public f_2 f() {
            return client;
        }
    }

    // Unlocked achievement ids and the best score per leaderboard id
    public final Set<String> achievements = new HashSet<>();
    public final Map<String, Long> scores = new HashMap<>();

    private final Context context;
    private final List<b_2> callbacks = new ArrayList<>();
    private final List<c_2> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;

    private f_2(Context context) {
        this.context = context;
    }

    // Connects
    public void d() {
        // Posted rather than run at once, so listeners registered through the builder are all in
        // place before either list is called.
        handler.post(() -> {
            NetworkInfo network = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // Read when the post runs, not when d() is called, so a network removed before idling
            // still fails.
            connected = network != null && network.isConnectedOrConnecting();
            if (connected) {
                for (b_2 c : callbacks) c.M0(null);
            } else {
                for (c_2 l : listeners) l.L0(new y1.b_2());
            }
        });
    }

    // Disconnects, dropping a connection still pending
    public void e() {
        // Clears every message this handler posted, so a connect from d() that has not yet run
        // never calls back.
        handler.removeCallbacksAndMessages(null);
        connected = false;
    }

    public boolean j() {
        return connected;
    }
}

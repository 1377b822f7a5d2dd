// Stand-in for Google Play games services: the API (f), its scope (d), achievements (j) and
// leaderboards (m). No server is reached: they act on the client's in-memory game state.
package l2;

import android.content.Intent;

import java.util.ArrayList;

import z1.f_2;

public final class a_2 {
    public static final z1.a_2 f = new z1.a_2();
    public static final String d = "games";
    public static final Achievements j = new Achievements();
    public static final Leaderboards m = new Leaderboards();

    public static final class Achievements {
        // The achievements screen, listing the unlocked ones
        public Intent a(f_2 client) {
            return new Intent("l2.SHOW_ACHIEVEMENTS")
                    .putStringArrayListExtra("unlocked", new ArrayList<>(client.achievements));
        }

        // Unlocks an achievement
        public void b(f_2 client, String id) {
            client.achievements.add(id);
        }
    }

    public static final class Leaderboards {
        // Submits a score; the leaderboard keeps the best
        public void a(f_2 client, String id, long score) {
            client.scores.merge(id, score, Math::max);
        }

        // The screen of one leaderboard, with the best score on it
        public Intent b(f_2 client, String id) {
            return new Intent("l2.SHOW_LEADERBOARD").putExtra("leaderboard", id)
                    .putExtra("score", client.scores.getOrDefault(id, 0L));
        }
    }
}

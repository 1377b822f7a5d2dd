/*
 * Robolectric tests of the menu screen, MainActivity, working with the game-services and ads
 * classes under stubs. Tests seed the level and top_score preferences, build the activity and idle
 * the main looper so that the posted sign-in attempt finishes; offline() removes the active
 * network so that attempt fails. They check the menu labels, the intents the buttons start, the
 * public click handlers called with a null view, the toasts, the error dialog, and the leaderboard
 * and achievement intents built from the client's in-memory state.
 */
package evvivik.mathrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void store(int level, int topScore) {
        // Same file and keys as the activity reads; commit is synchronous, so the values are in
        // place before setup or resume.
        app.getSharedPreferences("com.example.mathrecord", 0).edit()
                .putInt("level", level).putInt("top_score", topScore).commit();
    }

    private void offline() {
        // With no active network, the z1.f_2 connect reports failure, and the activity's own
        // network checks also see none.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static void idle() {
        // Runs everything posted to the main looper, including a pending z1.f_2 connect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails unless the activity started something for a result with request code 100, as the games
     * screens must be opened.
     */
    private static Intent nextForResult(Activity activity) {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        return started.intent;
    }

    @Test
    public void menuShowsStoredLevelAndRecordOnEveryResume() {
        store(4, 30);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("Level\n4", text(controller.get(), R.id.lbutton));
        assertEquals("Record\n30", text(controller.get(), R.id.sbutton));
        store(5, 42);
        // Values stored after creation must show once the menu is paused and resumed, so the
        // labels are reread on resume.
        controller.pause().resume();
        assertEquals("Level\n5", text(controller.get(), R.id.lbutton));
        assertEquals("Record\n42", text(controller.get(), R.id.sbutton));
    }

    @Test
    public void levelAndScoreButtonsStartTheQuizInTheirMode() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.lbutton).performClick();
        Intent level = shadowOf(menu).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), level.getComponent().getClassName());
        assertEquals(1, level.getIntExtra("mode", 0));
        menu.findViewById(R.id.sbutton).performClick();
        assertEquals(2, shadowOf(menu).getNextStartedActivity().getIntExtra("mode", 0));
    }

    @Test
    public void rateAndShareOpenOnlineAndAskForTheInternetOffline() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handlers are called with a null view, so they must not use their argument.
        menu.OyVer(null);
        Intent rate = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.example.mathrecord", rate.getDataString());
        menu.PaylasGoster(null);
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // Offline, neither handler starts an activity; each shows exactly one toast instead.
        offline();
        int toasts = ShadowToast.shownToastCount();
        menu.OyVer(null);
        menu.PaylasGoster(null);
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Please connect to the Internet!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothScreensLoadTheirBanner() {
        Activity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getRequest is non-null only after AdView.b was called, meaning the screen asked for a
        // banner.
        assertNotNull(((AdView) menu.findViewById(R.id.adView)).getRequest());
        // Built without a mode extra; only the banner request matters here.
        Activity quiz = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertNotNull(((AdView) quiz.findViewById(R.id.adView)).getRequest());
    }

    @Test
    public void signInSubmitsTheRecordAndUnlocksAchievementsByLevelAndRecord() {
        // Level 11 and record 250 are chosen so that exactly the three listed achievements unlock
        // and the leaderboard receives 250.
        store(11, 250);
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the posted connect succeed; the record and achievements are checked after
        // that.
        idle();
        assertEquals("Signed in successfully", ShadowToast.getTextOfLatestToast());
        menu.LiderGoster(null);
        Intent board = nextForResult(menu);
        assertEquals("CgkIp7qBuu0DEAIQBg", board.getStringExtra("leaderboard"));
        // The leaderboard keeps the highest score submitted, so 250 also shows that nothing higher
        // was sent.
        assertEquals(250L, board.getLongExtra("score", 0));
        menu.BasariGoster(null);
        Set<String> unlocked = new HashSet<>(nextForResult(menu).getStringArrayListExtra("unlocked"));
        assertEquals(Set.of("CgkIp7qBuu0DEAIQAQ", "CgkIp7qBuu0DEAIQAg", "CgkIp7qBuu0DEAIQBA"), unlocked);
    }

    @Test
    public void withoutNetworkSignInFailsAndGameScreensWaitForIt() {
        offline();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // A single failed sign-in yields both the connection toast and the signin_failure dialog.
        assertEquals("Please connect to the Internet!", ShadowToast.getTextOfLatestToast());
        assertEquals(menu.getString(R.string.signin_failure),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        menu.BasariGoster(null);
        menu.LiderGoster(null);
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Robolectric counts toasts per test, so these three include those from the failed
        // sign-in; the latest comes from the games buttons.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Please try again after sign-in!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInResultOrSuspensionConnectsAgainAndAFailedResultShowsTheError() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity menu = controller.get();
        // Pausing and stopping comes before the sign-in result so that the result has to bring the
        // connection back.
        controller.pause().stop();
        // Request code 9001 with RESULT_OK must start a new connect; idling completes it, and the
        // leaderboard then opens.
        menu.onActivityResult(9001, Activity.RESULT_OK, null);
        idle();
        menu.LiderGoster(null);
        assertNotNull(nextForResult(menu));

        controller.stop();
        // After a second stop, calling L(1) and idling must also leave the client connected, which
        // the achievements screen opening shows.
        menu.L(1);
        idle();
        menu.BasariGoster(null);
        assertNotNull(nextForResult(menu));

        // A cancelled sign-in result shows the signin_failure dialog.
        menu.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(menu.getString(R.string.signin_failure),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

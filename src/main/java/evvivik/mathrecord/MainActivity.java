/*
 * Menu screen that shows the stored level and record, starts the quiz activity in one of two
 * modes, and offers rating, sharing, achievement and leaderboard actions. loadStats runs in
 * onResume and reads the preferences file the quiz writes, so results of a finished game show when
 * the user returns. apiClient is built in onCreate with this activity passed to its builder for
 * both listener types it implements. The activity calls d() in onStart and e() in onStop, and
 * receives M0, L and L0. A failure resolution started in L0 comes back through onActivityResult
 * with RC_SIGN_IN.
 */
package evvivik.mathrecord;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import l2.a_2;

import n3.b_2;

import z1.f_2;

public class MainActivity extends Activity implements
        f_2.b_2,
        f_2.c_2{
    private Button scoreButton;
    private Button levelButton;
    /**
     * Set to 1 by the level button and 2 by the score button before the quiz starts.
     */
    private int selectedMode;
    private int topScore;
    private int level;
    private f_2 apiClient;

    b_2 signInHelper;
    // Request code checked for the sign-in resolution result
    private static int RC_SIGN_IN = 9001;
    // Bool to track whether the app is already resolving an error
    private boolean resolvingError = false;
    /**
     * Starts true so the first failure after launch is handled even before any request.
     */
    private boolean autoSignInPending = true;
    private boolean signInRequested = false;

    /**
     * The defaults, 0 for the record and 1 for the level, match those Main2Activity uses for the
     * same keys.
     */
    private void loadStats() {
        SharedPreferences prefs = getSharedPreferences("com.example.mathrecord", MODE_PRIVATE);
        topScore = prefs.getInt("top_score", 0);
        level = prefs.getInt("level", 1);
        levelButton.setText("Level" + "\n" + String.valueOf(level));
        scoreButton.setText("Record" + "\n" + String.valueOf(topScore));
    }

    /**
     * Opens only when apiClient.j() returns true, otherwise asks the user to sign in first.
     * onActivityResult does not act on request code 100, so the result of that screen is ignored.
     */
    public void BasariGoster(View v) {
        // Show achievements
        if(apiClient.j())
            startActivityForResult(a_2.j.a(apiClient), 100);
        else
            Toast.makeText(this,
                    "Please try again after sign-in!",
                    Toast.LENGTH_SHORT).show();
    }

    @Override
    public void L(int i) {

        apiClient.d();

    }
    @Override
    public void L0(y1.b_2 result) {
        if(resolvingError)
            return;
        // Only the first failure while a sign-in is pending is resolved. While its resolution
        // runs, later failures return early until onActivityResult clears resolvingError.
        if(signInRequested || autoSignInPending) {
            autoSignInPending = false;
            signInRequested = false;
            resolvingError = n3.a_2.a(this, result,
                    RC_SIGN_IN, R.string.signin_failure);
        }
    }

    public void LiderGoster(View v) {
        // Show leaderboard
        if (apiClient.j())
            startActivityForResult(a_2.m.b(apiClient, "CgkIp7qBuu0DEAIQBg"), 100);
        else
            Toast.makeText(this,
                    "Please try again after sign-in!",
                    Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the topScore and level loaded by loadStats. Each threshold is checked on its own, so
     * level 12 with topScore 250 passes the IDs for level > 5, level > 10 and topScore > 199.
     */
    @Override
    public void M0(Bundle bundle) {
        a_2.m.a(apiClient,
                getString(R.string.leaderboard_the_kings_of_math),
                topScore);
        if(level > 5)
            a_2.j
                    .b(apiClient, "CgkIp7qBuu0DEAIQAQ");
        if(level > 10)
            a_2.j
                    .b(apiClient, "CgkIp7qBuu0DEAIQAg");
        if(level == 15)
            a_2.j
                    .b(apiClient, "CgkIp7qBuu0DEAIQAw");
        if(topScore > 199)
            a_2.j
                    .b(apiClient, "CgkIp7qBuu0DEAIQBA");
        if(topScore > 299)
            a_2.j
                    .b(apiClient, "CgkIp7qBuu0DEAIQBQ");
    }

    /**
     * Checks for a network before opening the store page URI, so offline users get a toast
     * instead.
     */
    public void OyVer(View v) {
        if(!isOnline())
            Toast.makeText(this, "Please connect to the Internet!", Toast.LENGTH_SHORT).show();
        else
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.mathrecord")));
    }

    /**
     * Shares a plain-text subject and link through the system chooser, only when a network is
     * present.
     */
    public void PaylasGoster(View v) {
        if(!isOnline())
            Toast.makeText(this, "Please connect to the Internet!", Toast.LENGTH_SHORT).show();
        else {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Math Record Application");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?" +
                    "id=com.example.mathrecord");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }
    }

    /**
     * Returns false when there is no active network; a connection that is still being set up
     * already counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Only the RC_SIGN_IN result is handled. Clearing both flags lets a later failure be resolved
     * again; on RESULT_OK d() is called again, and any other result shows the failure dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            signInRequested = false;
            resolvingError = false;
            if (resultCode == RESULT_OK) {
                apiClient
                        .d();
            } else {
                // Bring up an error dialog to alert the user that sign-in
                // failed.
                n3.a_2.b(this,
                        requestCode, resultCode, R.string.signin_failure);
            }
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        apiClient = new f_2.a_2(this)
                .c(this)
                .d(this)
                .a(a_2.f)
                .e(a_2.d)
                .f();

        signInHelper = new b_2(this, 1);
        signInHelper.e(true);

        // a() shows a success toast and b() asks the user to connect to the Internet.
        b_2.a_2 listener = new b_2.a_2() {
            @Override
            public void a() {
                Toast.makeText(getApplicationContext(), "Signed in successfully", Toast.LENGTH_LONG).show();
            }

            @Override
            public void b() {
                Toast.makeText(getApplicationContext(), "Please connect to the Internet!", Toast.LENGTH_LONG).show();
            }
        };
        signInHelper.l(listener);

        MobileAds.a(this, MainActivity::onAdsInit);

        AdView adView = findViewById(R.id.adView);
        a1.f_2 ad = new a1.f_2.a_2().c();
        adView.b(ad);

        // The buttons are bound here because loadStats, run from onResume after onCreate, writes
        // their labels.
        scoreButton = findViewById(R.id.sbutton);
        levelButton = findViewById(R.id.lbutton);
    }

    // Nothing is done once the ads are initialized
    private static void onAdsInit(g1.b_2 initStatus) {
    }

    @Override
    public void onResume() {
        super.onResume();
        loadStats();
    }

    @Override
    protected void onStart() {
        super.onStart();
        apiClient.d();
    }

    @Override
    protected void onStop() {
        super.onStop();
        apiClient.e();
    }

    /**
     * Any other view id leaves selectedMode as it was, 0 if no button was used yet, and that value
     * is still sent to the quiz.
     */
    public void startGame(View v) {
        switch(v.getId()){
            case R.id.lbutton:
                selectedMode = 1;
                break;
            case R.id.sbutton:
                selectedMode = 2;
                break;
        }
        Intent i = new Intent(MainActivity.this, Main2Activity.class);
        i.putExtra("mode", selectedMode);
        startActivity(i);
    }
}

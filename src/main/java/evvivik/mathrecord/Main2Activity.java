/*
 * Runs one timed arithmetic quiz session in one of two modes, chosen by the "mode" intent extra.
 * startRound shows a countdown. It then reveals the question and four choices, calls
 * generateQuestion, and starts a one-second Timer that fills the progress bar and calls
 * finishRound after sixty steps. Each tap on a choice goes through CevapVer, which updates both
 * scores and asks for the next question. finishRound uses score, mode, level and difficulty to
 * decide whether to start another round or end the activity, and it writes level or top score to
 * the same SharedPreferences file the menu screen reads.
 */
package evvivik.mathrecord;

import a1.f_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Main2Activity extends Activity {

    private int firstOperand;
    private int secondOperand;
    /**
     * 1 means addition and 2 means subtraction; answer is always kept nonnegative by
     * generateQuestion.
     */
    private int operation;
    private int answer;
    private int score;
    /**
     * score counts only the current round and is reset in startRound. totalScore is the running
     * total shown on screen. It is kept across rounds until the run ends.
     */
    private int totalScore;
    private int topScore;
    /**
     * Loaded from preferences in onCreate; in mode 1 it widens the operand range and sets the pass
     * target of 10 + level.
     */
    private int level;
    /**
     * 1 or 2 from the intent extra, defaulting to 1; any other value falls through to the default
     * range and the mode 2 branch of finishRound.
     */
    private int mode;

    private TextView questionText;
    private TextView scoreText;
    private TextView choice1Text;
    private TextView choice2Text;
    private TextView choice3Text;
    private TextView choice4Text;

    private TextView timerText;
    private ProgressBar progressBar;

    private Timer timer;
    private CountDownTimer countDownTimer;
    /**
     * Counted up by the round timer; finishRound resets it to 0 so each round starts with an empty
     * progress bar.
     */
    private int elapsedSeconds;
    /**
     * Rises only in mode 2, after a round with a net score of 20 or more, and stops at 15.
     */
    private int difficulty;
    private SoundPool soundPool;
    /**
     * Sound ID returned by SoundPool.load and passed to play on a level or round success.
     */
    private int levelUp;

    /**
     * Shuffles in place: walking from the end, each position swaps with a random position at or
     * before it, so every order is equally likely.
     */
    private void shuffleArray(int[] ar) {
        Random rnd = new Random();
        for (int i = ar.length - 1; i > 0; i--) {
            int index = rnd.nextInt(i + 1);
            // change element to selected
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
    }

    /**
     * Compares the tapped view's text with answer as a string. A right tap adds one to both the
     * round score and the running total, and any other tap subtracts one, so scores can go
     * negative.
     */
    public void CevapVer(View v) {
        // calculate score
        TextView pressedButton = (TextView) v;
        if(pressedButton.getText().toString().equals(String.valueOf(answer))) {
            score++;
            totalScore++;
        } else {
            score--;
            totalScore--;
        }
        scoreText.setText(String.valueOf(totalScore));
        // A new question follows every tap, right or wrong.
        generateQuestion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either timer may still be null if the countdown never finished; cancelling both stops
        // further ticks from touching views of the destroyed activity.
        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
        if(timer != null) {
            timer.cancel();
        }
        soundPool.release();
    }

    /**
     * Hides the quiz views and shows only the countdown. Mode 1 adds 2600 ms, so the countdown
     * lasts 5.9 s instead of 3.3 s, which leaves time to show the level and its target first.
     */
    public void startRound() {
        timerText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        choice1Text.setVisibility(View.INVISIBLE);
        choice2Text.setVisibility(View.INVISIBLE);
        choice3Text.setVisibility(View.INVISIBLE);
        choice4Text.setVisibility(View.INVISIBLE);
        questionText.setVisibility(View.INVISIBLE);
        scoreText.setVisibility(View.INVISIBLE);
        // The round score restarts here, while totalScore carries over from earlier rounds.
        score = 0;
        scoreText.setText(String.valueOf(totalScore));
        int limitTime;
        if(mode == 1)
            limitTime = 2600;
        else
            limitTime = 0;
        countDownTimer =  new CountDownTimer(3300 + limitTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, giving whole
                // seconds left; for example, 4870 ms gives 4.
                int seconds = (int) millisUntilFinished / 1000;
                // In mode 1, while more than three seconds remain, the ticks show the level and
                // its pass target of level + 10; the last ticks show a plain 3, 2, 1 count.
                if(mode == 1 && seconds > 3)
                    timerText.setText("Level " + String.valueOf(level) + "\n" + String.valueOf(level+10));
                else
                    timerText.setText(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                timerText.setVisibility(View.INVISIBLE);
                choice1Text.setVisibility(View.VISIBLE);
                choice2Text.setVisibility(View.VISIBLE);
                choice3Text.setVisibility(View.VISIBLE);
                choice4Text.setVisibility(View.VISIBLE);
                questionText.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                generateQuestion();
                // The Timer fires on a background thread, so each tick posts its work through
                // runOnUiThread because it changes views. The first tick runs at once and sets
                // progress to 1. After progress reaches 60, the next tick cancels the timer and
                // ends the round, about 61 seconds after the quiz appears.
                timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(elapsedSeconds == 60) {
                                    timer.cancel();
                                    finishRound();
                                } else {
                                    elapsedSeconds++;
                                    progressBar.setProgress(elapsedSeconds);
                                }
                            }
                        });
                    }
                }, 0, 1000);
            }

        };
        countDownTimer.start();
    }

    /**
     * In mode 1 a round passes only when score is at least 10 + level: at level 4, a score of 14
     * passes and 13 fails. In mode 2 a score of 20 or more starts another round; a lower score
     * ends the run and saves totalScore if it beats topScore.
     */
    public void finishRound() {
        elapsedSeconds = 0;
        if(mode == 1) {
            // Clearing the total at every mode 1 round end keeps the on-screen total to one level.
            totalScore = 0;
            if(score <= 9 + level) {
                // level failed
                finish();
                Toast.makeText(this, "Score: " + String.valueOf(score) + "  <" + String.valueOf(10 + level),
                        Toast.LENGTH_LONG).show();
            } else {
                // level success
                soundPool.play(levelUp, 1, 1, 0, 0, 1);
                Toast.makeText(this, "Score: " + String.valueOf(score), Toast.LENGTH_LONG).show();
                if(level == 15) {
                    soundPool.play(levelUp, 1, 1, 0, 0, 1);
                    Toast.makeText(this, "        Congratulations!\n" +
                            "You finished all the levels.", Toast.LENGTH_LONG).show();
                    // Setting level to 0 after the last level makes the ++level below store 1, so
                    // the next game starts over from level 1.
                    level = 0;
                }
                SharedPreferences prefs = getSharedPreferences("com.example.mathrecord", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("level", ++level);
                editor.commit();
                // After a pass, level 1 can only be reached through the wrap after level 15, so
                // that case closes the activity instead of starting a round.
                if(level != 1)
                    startRound();
                else
                    finish();
            }
        } else {
            Toast.makeText(this, "1 Minute Score: " + String.valueOf(score), Toast.LENGTH_SHORT).show();
            if(score > 19) {
                soundPool.play(levelUp, 1, 1, 0, 0, 1);
                // The cap keeps the operand range at most 52 + 2*15 = 82.
                if(difficulty < 15)
                    difficulty++;
                startRound();
            } else {
                String toastText;
                // topScore is read only once, in onCreate, so this compares against the record as
                // it stood when the activity opened.
                if(totalScore > topScore) {
                    SharedPreferences prefs = getSharedPreferences("com.example.mathrecord", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("top_score", totalScore);
                    editor.commit();
                    toastText = "New Record: ";
                } else {
                    toastText = "Total Score: ";
                }
                Toast.makeText(this, toastText+ String.valueOf(totalScore), Toast.LENGTH_LONG).show();
                // Cleared before finish so a later end of run starts from zero.
                totalScore = 0;
                finish();
            }
        }
    }

    /**
     * range is the largest operand: 52 + 2*level in mode 1, 52 + 2*difficulty in mode 2, otherwise
     * 55. At level 3 range is 58, and nextInt(49) + 10 gives operands from 10 to 58.
     */
    public void generateQuestion() {
        int[] variant = {0, 0, 0, 0, 0, 0, 0};
        int range = 55;
        if(mode == 1)
            range = 52 + 2*level;
        if(mode == 2)
            range = 52 + 2*difficulty;
        Random random = new Random();
        firstOperand = random.nextInt(range-10+1) + 10;
        secondOperand = random.nextInt(range-10+1) + 10;
        // Addition and subtraction are picked with equal chance.
        operation = new Random().nextInt(2) + 1;
        if(operation == 1) {
            questionText.setText(String.valueOf(firstOperand) + " + " +String.valueOf(secondOperand));
            answer = firstOperand + secondOperand;
        } else if(operation == 2) {
            answer = firstOperand - secondOperand;
            // Subtraction always shows the larger operand first, so the answer is never negative:
            // 15 and 40 are shown as 40 - 15, with answer 25.
            if(answer >= 0) {
                questionText.setText(String.valueOf(firstOperand) + " - " +String.valueOf(secondOperand));
            } else {
                questionText.setText(String.valueOf(secondOperand) + " - " +String.valueOf(firstOperand));
                answer = answer * -1;
            }
        }

        // All seven wrong options sit at distinct nonzero offsets from answer. After the shuffle,
        // answer overwrites one random slot among the first four, so the four choices are always
        // distinct and exactly one is correct.
        variant[0] = answer + 10;
        variant[1] = answer - 10;
        variant[2] = answer + 1;
        variant[3] = answer - 1;
        variant[4] = answer + 2;
        variant[5] = answer - 2;
        variant[6] = answer + 3;
        shuffleArray(variant);
        variant[new Random().nextInt(4)] = answer;

        choice1Text.setText(String.valueOf(variant[0]));
        choice2Text.setText(String.valueOf(variant[1]));
        choice3Text.setText(String.valueOf(variant[2]));
        choice4Text.setText(String.valueOf(variant[3]));
    }

    /**
     * Loads top_score (default 0) and level (default 1) from the preferences file MainActivity
     * also reads, binds the views, prepares the level-up sound and starts the first round at once.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        AdView adView = findViewById(R.id.adView);
        f_2 ad = new f_2.a_2().c();
        adView.b(ad);

        SharedPreferences prefs = getSharedPreferences("com.example.mathrecord", MODE_PRIVATE);
        topScore = prefs.getInt("top_score", 0);
        level = prefs.getInt("level", 1);

        questionText = findViewById(R.id.tSoru);
        scoreText = findViewById(R.id.tScore);
        choice1Text = findViewById(R.id.ch1);
        choice2Text = findViewById(R.id.ch2);
        choice3Text = findViewById(R.id.ch3);
        choice4Text = findViewById(R.id.ch4);
        timerText = findViewById(R.id.sayac);
        progressBar = findViewById(R.id.progressBar);

        // The pool plays at most one stream at a time; the ID returned by load is kept for
        // finishRound.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        levelUp = soundPool.load(this, R.raw.levelup, 1);

        mode = getIntent().getIntExtra("mode", 1);
        difficulty = 0; // grows in score mode
        startRound();
    }
}

/*
 * Robolectric tests of the quiz screen, Main2Activity, in the two modes sent as the intent extra
 * mode: 1 plays levels and 2 plays for a score record. Each test seeds the level and top_score
 * preferences, builds the activity and advances the main looper six seconds to get past the
 * countdown. Answers are found by parsing the question text and clicking a matching or
 * non-matching choice. Round ends are forced by calling finishRound directly. Results are read
 * from the preferences, the latest toast, the score view, isFinishing and whether the sound pool
 * played the level-up sound.
 */
package evvivik.mathrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * The four answer buttons; the first test checks that exactly one of them shows the right
     * result.
     */
    private static final int[] CHOICES = {R.id.ch1, R.id.ch2, R.id.ch3, R.id.ch4};
    /**
     * Opened with mode 0 (Context.MODE_PRIVATE); the tests rely on the activity keeping level and
     * top_score in this same file.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.example.mathrecord", 0);
    private ActivityController<Main2Activity> controller;

    /**
     * Every test must call start or play first; otherwise controller is still null here and
     * teardown throws.
     */
    @After
    public void stopTimer() {
        controller.destroy();
    }

    private Main2Activity start(int mode, int level, int topScore) {
        // commit writes synchronously, so the values are stored before the activity is created and
        // reads them.
        prefs.edit().putInt("level", level).putInt("top_score", topScore).commit();
        controller = Robolectric.buildActivity(Main2Activity.class,
                new Intent().putExtra("mode", mode)).setup();
        return controller.get();
    }

    private static void countDown() {
        // Moves the looper clock six seconds ahead and runs every message due in that span; the
        // tests rely on this being past the pre-round countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private Main2Activity play(int mode, int level, int topScore) {
        start(mode, level, topScore);
        countDown();
        return controller.get();
    }

    private static String text(Main2Activity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /**
     * Expects the form "a op b" separated by single spaces; for example "7 - 3" gives "4". Any
     * operator other than + is treated as minus, and other spacing makes parseInt throw.
     */
    private static String answer(Main2Activity quiz) {
        String[] question = text(quiz, R.id.tSoru).split(" ");
        int first = Integer.parseInt(question[0]);
        int second = Integer.parseInt(question[2]);
        return String.valueOf(question[1].equals("+") ? first + second : first - second);
    }

    /**
     * Gives the first choice whose text equals the answer (right true) or differs from it (right
     * false); the question is parsed again for each button.
     */
    private static View choice(Main2Activity quiz, boolean right) {
        for (int id : CHOICES) {
            if (text(quiz, id).equals(answer(quiz)) == right) return quiz.findViewById(id);
        }
        throw new AssertionError("no such choice");
    }

    private static void answerRight(Main2Activity quiz, int times) {
        for (int i = 0; i < times; i++) choice(quiz, true).performClick();
    }

    private static boolean levelUpPlayed(Main2Activity quiz) {
        // soundPool is a private field read by reflection, so renaming it in the activity breaks
        // this helper.
        SoundPool soundPool = ReflectionHelpers.getField(quiz, "soundPool");
        return shadowOf(soundPool).wasResourcePlayed(R.raw.levelup);
    }

    @Test
    public void roundCountsDownThenAsksWithExactlyOneRightChoice() {
        Main2Activity quiz = start(1, 3, 0);
        // Level 3 shows 13 before the round, which is 10 plus the level, the same pass mark the
        // level tests use (11 at level 1, 12 at level 2).
        assertEquals("Level 3\n13", text(quiz, R.id.sayac));
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.tSoru).getVisibility());
        countDown();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.tSoru).getVisibility());
        // Thirty wrong answers sample thirty questions. Each must offer exactly one right choice
        // and a non-negative result, so subtraction never goes below zero.
        for (int question = 0; question < 30; question++) {
            int right = 0;
            for (int id : CHOICES) {
                if (text(quiz, id).equals(answer(quiz))) right++;
            }
            assertEquals(1, right);
            assertTrue(Integer.parseInt(answer(quiz)) >= 0);
            choice(quiz, false).performClick();
        }
    }

    @Test
    public void rightAnswerAddsAPointAndWrongTakesOne() {
        Main2Activity quiz = play(1, 1, 0);
        choice(quiz, true).performClick();
        assertEquals("1", text(quiz, R.id.tScore));
        choice(quiz, false).performClick();
        // Two wrong answers from 1 take the score to -1, so the score may go negative.
        choice(quiz, false).performClick();
        assertEquals("-1", text(quiz, R.id.tScore));
    }

    @Test
    public void levelRoundPassesAtTenPlusLevelAndStartsTheNext() {
        Main2Activity quiz = play(1, 1, 0);
        // Eleven right answers at level 1 meet 10 + 1. finishRound stores level 2, plays the
        // level-up sound and keeps the screen open, and idling then starts the next round with
        // counter "Level 2" and 12.
        answerRight(quiz, 11);
        quiz.finishRound();
        assertEquals(2, prefs.getInt("level", 0));
        assertTrue(levelUpPlayed(quiz));
        assertFalse(quiz.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Level 2\n12", text(quiz, R.id.sayac));
    }

    @Test
    public void levelRoundFailsBelowTenPlusLevel() {
        Main2Activity quiz = play(1, 1, 0);
        // Ten right answers are one short of 11. The screen closes and toasts the score with the
        // target, and the level and sound are left untouched.
        answerRight(quiz, 10);
        quiz.finishRound();
        assertTrue(quiz.isFinishing());
        assertEquals("Score: 10  <11", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs.getInt("level", 0));
        assertFalse(levelUpPlayed(quiz));
    }

    @Test
    public void passingTheLastLevelWrapsToOneAndCloses() {
        Main2Activity quiz = play(1, 15, 0);
        // Level 15 needs 10 + 15 = 25. Passing it stores level 1 and closes the screen rather than
        // starting a level 16.
        answerRight(quiz, 25);
        quiz.finishRound();
        assertEquals(1, prefs.getInt("level", 0));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void scoreRoundGoesOnAtTwentyAndTheTotalCarriesOver() {
        Main2Activity quiz = play(2, 1, 0);
        // In score mode, a round with 20 right answers plays the level-up sound and leads to
        // another round. Ending that next round with no answers closes the screen with a record of
        // 20, so the first round's points count toward the total.
        answerRight(quiz, 20);
        quiz.finishRound();
        assertTrue(levelUpPlayed(quiz));
        assertFalse(quiz.isFinishing());
        countDown();
        quiz.finishRound();
        assertTrue(quiz.isFinishing());
        assertEquals("New Record: 20", ShadowToast.getTextOfLatestToast());
        assertEquals(20, prefs.getInt("top_score", 0));
    }

    @Test
    public void scoreRoundSavesOnlyABeatenRecord() {
        // With 18 stored, 19 is a new record and the toast says so.
        Main2Activity quiz = play(2, 1, 18);
        answerRight(quiz, 19);
        quiz.finishRound();
        assertTrue(quiz.isFinishing());
        assertEquals("New Record: 19", ShadowToast.getTextOfLatestToast());
        // Destroyed here so the first activity ends before play replaces controller; the teardown
        // only destroys the second one.
        controller.destroy();

        // With 19 stored, 19 only ties, so the toast shows the total and the stored record stays
        // 19.
        quiz = play(2, 1, 19);
        answerRight(quiz, 19);
        quiz.finishRound();
        assertEquals("Total Score: 19", ShadowToast.getTextOfLatestToast());
        assertEquals(19, prefs.getInt("top_score", 0));
    }
}

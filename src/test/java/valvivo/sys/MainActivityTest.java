/*
 * Robolectric tests that start MainActivity from the package's launcher intent, click through its
 * home, reflex game, arithmetic game, About and finish pages, and check the text, colors,
 * visibility and stored scores they show. Game countdowns run on the main looper, so the tests
 * advance its clock with idle instead of waiting. Scores saved through MYDBHelper or MYDBHelperr
 * before launch must appear on the home screen. Pages that restart the activity are followed by
 * building a new controller from the intent that the old activity started.
 */
package valvivo.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drives each job of the app through MainActivity as Android launches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the launcher activity that the manifest declares, as the home screen does. */
    private static MainActivity launch() throws Exception {
        // getLaunchIntentForPackage resolves the activity that the manifest marks as the launcher,
        // and returns null when there is none.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("valvivo.sys");
        assertNotNull("no launcher activity in the manifest", intent);
        // The class comes from the intent's component, so the cast to MainActivity fails if the
        // manifest launches some other activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and makes the window visible, so views are attached
        // before any assertion.
        return (MainActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Follows the activity's own restart: it finishes and starts its intent again. */
    private static MainActivity restart(MainActivity activity) {
        assertTrue(activity.isFinishing());
        // Robolectric records started intents without launching them, so this pops the recorded
        // one and builds a fresh activity from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static void idle(int seconds) {
        // Runs every main-looper task that falls due within the given span, so each one-second
        // countdown tick fires. After idle(1), for example, a game label reads 29 sec.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static View page(MainActivity activity) {
        // Runs pending posted work first, so a page set by a click is laid out before its view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The content frame holds the layout given to setContentView, and its first child is the
        // page on screen.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void assertOnScreen(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect is false for a view that is detached or fully clipped. Comparing
        // sizes rejects a view that is only partly shown, and the height check rejects one of zero
        // size.
        assertTrue(view + " is not on the screen", view.getGlobalVisibleRect(shown)
                && shown.height() > 0 && shown.height() == view.getHeight()
                && shown.width() == view.getWidth());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int shownSum(MainActivity activity) {
        // For "3 + 4 =", removing " =" leaves "3 + 4". Splitting on the escaped plus gives "3" and
        // "4", so the method returns 7.
        String[] terms = text(activity.IQT).replace(" =", "").split(" \\+ ");
        return Integer.parseInt(terms[0]) + Integer.parseInt(terms[1]);
    }

    private static void answer(MainActivity activity, String answer) {
        activity.IQE.setText(answer);
        activity.IQB.performClick();
    }

    @Test
    public void homeScreenShowsTitleTopScoresAndButtons() throws Exception {
        // Stores two reflex scores, so the home label must show the larger one, 12. No arithmetic
        // score is stored, so that label shows 0.
        MYDBHelper reflexScores = new MYDBHelper(RuntimeEnvironment.getApplication(), null, null, 1);
        reflexScores.addBook(new Books(7));
        reflexScores.addBook(new Books(12));

        MainActivity activity = launch();

        assertEquals("SYS - Speed Your Speed", activity.getTitle().toString());
        assertSame(activity.LMain, page(activity));
        assertEquals("Top Score: 12", text(activity.TopScoreT));
        assertEquals("Top Score: 0", text(activity.TopScoreT1));
        assertEquals("Speed your reflex", text(activity.start));
        assertEquals("Speed your IQ", text(activity.start1));
        assertEquals("About", text(activity.About));
        for (View view : new View[] {activity.TopScoreT, activity.start, activity.TopScoreT1,
                activity.start1, activity.About}) {
            assertOnScreen(view);
        }
    }

    @Test
    public void reflexGameCountsHitsAndMissesAndStoresTheScore() throws Exception {
        MainActivity activity = launch();
        activity.start.performClick();
        assertSame(activity.LStart, page(activity));
        assertOnScreen(activity.setscore);
        assertOnScreen(activity.score);
        int shown = 0;
        for (View insect : activity.insects) {
            if (insect.getVisibility() == View.VISIBLE) shown++;
        }
        // Exactly one insect is visible when the game starts.
        assertEquals(1, shown);
        Drawable insect = activity.insects[0].getDrawable();
        assertTrue(insect.getIntrinsicWidth() > 0 && insect.getIntrinsicHeight() > 0);

        // A hit raises the score by one, hides that insect and shows the next.
        activity.insects[0].performClick();
        assertEquals("1", text(activity.score));
        assertEquals(View.INVISIBLE, activity.insects[0].getVisibility());
        assertEquals(View.VISIBLE, activity.insects[1].getVisibility());
        activity.insects[1].performClick();
        activity.insects[2].performClick();
        assertEquals("3", text(activity.score));
        // One second passes, so the countdown moves from 30 to 29.
        idle(1);
        assertEquals("Score:             29 sec", text(activity.setscore));

        // A click on the background counts as a miss. It lowers the score from 3 to 2 and turns
        // the score red.
        activity.LStart.performClick();
        assertEquals("2", text(activity.score));
        assertEquals(Color.RED, activity.score.getCurrentTextColor());
        // Back at "1", a hit must not start a second countdown that stores the game again.
        activity.LStart.performClick();
        activity.insects[3].performClick();
        assertEquals("2", text(activity.score));

        // Thirty more seconds, 31 in all, run out the countdown and open the finish page.
        idle(30);
        assertSame(activity.Lfinish, page(activity));
        assertEquals("\nYour score is 2\n\nCongratulation, it is the new top score! \n",
                text(activity.Tfinish));
        assertEquals(2, activity.dbHelper.MAX_SCORE());
        // Exactly one row means the finished game was stored once, not once per countdown.
        assertEquals(1, DatabaseUtils.queryNumEntries(
                activity.dbHelper.getReadableDatabase(), MYDBHelper.TABLE_BOOKS));
    }

    @Test
    public void arithmeticGameScoresAnAnswerAndStoresTheScore() throws Exception {
        MainActivity activity = launch();
        activity.start1.performClick();
        assertSame(activity.LStart1, page(activity));
        for (View view : new View[] {activity.setscore1, activity.score1, activity.IQT,
                activity.IQE, activity.IQB}) {
            assertOnScreen(view);
        }
        idle(1);
        assertEquals("Score:             29 sec", text(activity.setscore1));

        // A correct sum adds 10. The answer field is then cleared and a new question is built from
        // firstAddend and secondAddend.
        answer(activity, String.valueOf(shownSum(activity)));
        assertEquals("10", text(activity.score1));
        assertEquals(Color.BLACK, activity.score1.getCurrentTextColor());
        assertEquals("", text(activity.IQE));
        assertEquals(activity.firstAddend + " + " + activity.secondAddend + " =",
                text(activity.IQT));

        idle(30);
        assertSame(activity.Lfinish1, page(activity));
        assertEquals("\nYour score is 10\n\nCongratulation, it is the new top score! \n",
                text(activity.Tfinish1));
        assertEquals(10, activity.dbHelperr.MAX_SCORE());
    }

    @Test
    public void arithmeticGameTakesTenOffForAWrongOrEmptyAnswer() throws Exception {
        MainActivity activity = launch();
        activity.start1.performClick();

        // A sum that is off by one counts as wrong, takes 10 off and turns the score red.
        answer(activity, String.valueOf(shownSum(activity) + 1));
        assertEquals("-10", text(activity.score1));
        assertEquals(Color.RED, activity.score1.getCurrentTextColor());

        // An empty answer counts as 0, which is right only when the sum shown is 0.
        int expected = shownSum(activity) == 0 ? 0 : -20;
        answer(activity, "");
        assertEquals(String.valueOf(expected), text(activity.score1));
        assertEquals("", text(activity.IQE));
    }

    @Test
    public void gamesBelowTheStoredTopScoreSayItWasNotBroken() throws Exception {
        // Seeds top scores of 40 and 50, both above what these games reach. Two hits end at 2, and
        // an unanswered arithmetic game ends at 0.
        new MYDBHelper(RuntimeEnvironment.getApplication(), null, null, 1).addBook(new Books(40));
        new MYDBHelperr(RuntimeEnvironment.getApplication(), null, null, 1).addBook(new Bookss(50));

        MainActivity reflex = launch();
        reflex.start.performClick();
        reflex.insects[0].performClick();
        reflex.insects[1].performClick();
        idle(31);
        assertEquals("\nYour score is 2\n\nYou didn't break the top score of 40\n",
                text(reflex.Tfinish));

        // A second launch in the same test gives a new activity with its own views and countdown.
        MainActivity arithmetic = launch();
        arithmetic.start1.performClick();
        idle(31);
        assertEquals("\nYour score is 0\n\nYou didn't break the top score of 50\n",
                text(arithmetic.Tfinish1));
    }

    @Test
    public void aboutShowsTheTextAndBackReturnsHome() throws Exception {
        MainActivity activity = launch();
        activity.About.performClick();
        assertSame(activity.LAbout, page(activity));
        assertTrue(text(activity.TAbout).contains("Great challenging app."));
        assertEquals("Back", text(activity.BackAbout));
        assertTrue(text(activity.IMAS).startsWith("© Developed by"));

        activity.BackAbout.performClick();
        // Back on the About page finishes the activity and starts it again on the home page.
        MainActivity home = restart(activity);
        assertSame(home.LMain, page(home));
    }

    @Test
    public void backToHomeShowsTheNewTopScores() throws Exception {
        MainActivity reflex = launch();
        reflex.start.performClick();
        reflex.insects[0].performClick();
        reflex.insects[1].performClick();
        idle(31);
        // The reflex game ended at 2. Its finish button restarts the activity, and the home screen
        // now shows 2 as the reflex top score.
        reflex.Bfinish.performClick();
        MainActivity arithmetic = restart(reflex);
        assertEquals("Top Score: 2", text(arithmetic.TopScoreT));

        arithmetic.start1.performClick();
        // One correct answer makes the arithmetic score 10, which the later home screen shows as
        // its top score.
        answer(arithmetic, String.valueOf(shownSum(arithmetic)));
        idle(31);
        arithmetic.Bfinish1.performClick();
        MainActivity home = restart(arithmetic);
        assertSame(home.LMain, page(home));
        assertEquals("Top Score: 2", text(home.TopScoreT));
        assertEquals("Top Score: 10", text(home.TopScoreT1));
    }

    @Test
    public void scoreStorageReturnsTheLargestScoreOrZero() {
        MYDBHelper reflexScores = new MYDBHelper(RuntimeEnvironment.getApplication(), null, null, 1);
        MYDBHelperr arithmeticScores =
                new MYDBHelperr(RuntimeEnvironment.getApplication(), null, null, 1);
        // With no stored rows, MAX_SCORE gives 0.
        assertEquals(0, reflexScores.MAX_SCORE());
        assertEquals(0, arithmeticScores.MAX_SCORE());

        for (int score : new int[] {5, 30, 12}) {
            reflexScores.addBook(new Books(score));
            // The arithmetic store receives -15, 10 and -8, so its largest value is 10, while the
            // reflex store's largest is 30.
            arithmeticScores.addBook(new Bookss(score - 20));
        }
        assertEquals(30, reflexScores.MAX_SCORE());
        assertEquals(10, arithmeticScores.MAX_SCORE());
    }
}

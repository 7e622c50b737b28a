/*
 * Robolectric tests of the lock screen's news panel. Each shows the lock screen through
 * LockProcess, taps the news button and looks up the LockerNewsController that the lock state
 * manager keys by class name. Helpers pair real sleeps with main-looper idling so background loads
 * can post back, read the first joke card's text from the private jokeBox, and lay views out at
 * 720×1280. The tests cover the joke card and joke page, the buttons' words, pull-to-refresh, and
 * an ad card whose app launch waits for the PIN.
 */
package com.drarivo.suite.lockscreen.view.lockerNews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.JokeViewController;
import com.drarivo.suite.lockscreen.view.controller.LockerNewsController;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The lock screen's news button opens the news panel with the joke card from the bundled jokes. */
@RunWith(RobolectricTestRunner.class)
public class LockerNewsPanelTest {

    /** Each test is a new process: the settings of the last one are dropped. */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
    }

    /**
     * Each round sleeps 100 ms of real time for worker threads, then advances the main looper 100
     * ms for what they post; idle(5) gives about half a second of both.
     */
    static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    static LockerNewsController openPanel(NiceLockApplication app) {
        app.getLockStateManager().getContentView().findViewById(R.id.btn_locker_news).performClick();
        // The lock state manager keys its controllers by class name.
        return (LockerNewsController) app.getLockStateManager().getViews().get(LockerNewsController.class.getName());
    }

    static String jokeShown(LockerNewsController news) {
        ViewGroup jokeBox = ReflectionHelpers.getField(news, "jokeBox");
        // Null while the joke box has no card yet, which the tests' wait loops rely on; otherwise
        // the text of the first card's joke view.
        return jokeBox.getChildCount() == 0 ? null
                : ((TextView) jokeBox.getChildAt(0).findViewById(R.id.locker_news_joke_content)).getText().toString();
    }

    @Test
    public void newsPanelShowsJokeCard() throws Exception {
        NiceLockApplication app = LockProcess.showLockScreen();
        app.getLockStateManager().getContentView().findViewById(R.id.btn_locker_news).performClick();
        boolean shown = false;
        // Up to 50 rounds of 100 ms; either of the two bundled jokes counts, since which one shows
        // may vary, and any window may hold it.
        for (int i = 0; i < 50 && !shown; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            shown = LockProcess.windowsShow(app, "I told my phone a joke. It did not get it: no signal.")
                    || LockProcess.windowsShow(app, "My lock screen is so nice I never unlock it.");
        }
        LockerNewsController news = (LockerNewsController) app.getLockStateManager().getViews()
                .get(LockerNewsController.class.getName());
        assertTrue(news.isShowing());
        assertTrue(shown);

        // A tap on the joke card opens the joke page with that joke.
        Thread.sleep(600);
        ((ViewGroup) ReflectionHelpers.getField(news, "jokeBox")).getChildAt(0).performClick();
        // Gives the tap on the card time to bring up the joke page.
        idle(5);
        BaseViewController page = app.getLockStateManager().getViews().get(JokeViewController.class.getName());
        assertTrue(page.isShowing());
        // The page must show the same joke text as the card that was tapped.
        assertEquals(jokeShown(news), ((TextView) ((View) ReflectionHelpers.getField(page, "rootView")).findViewById(R.id.joke_content_txt)).getText().toString());
    }

    static void layOut(View view) {
        // Measures exactly 720×1280 and lays out at the origin, so the tree has fixed sizes before
        // its buttons are inspected.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The panel's close button and the joke page's back and refresh buttons each carry a word. */
    @Test
    public void panelAndJokePageButtonsCarryAWord() throws Exception {
        NiceLockApplication app = LockProcess.showLockScreen();
        LockerNewsController news = openPanel(app);
        for (int i = 0; i < 50 && jokeShown(news) == null; i++) {
            idle(1);
        }
        View panel = ReflectionHelpers.getField(news, "rootView");
        layOut(panel);
        assertNotNull(LockProcess.word(panel.findViewById(R.id.img_back)));
        // Puts real time between the news-button tap and the card tap before the card is clicked.
        Thread.sleep(600);
        ((ViewGroup) ReflectionHelpers.getField(news, "jokeBox")).getChildAt(0).performClick();
        idle(5);
        View page = ReflectionHelpers.getField(app.getLockStateManager().getViews().get(JokeViewController.class.getName()), "rootView");
        layOut(page);
        // Both buttons of the joke page must give a word, as the panel's back button did above.
        assertNotNull(LockProcess.word(page.findViewById(R.id.img_back)));
        assertNotNull(LockProcess.word(page.findViewById(R.id.img_refresh)));
    }

    /** Pulling the panel down refreshes it: the cards load again (the joke card shows the next joke). */
    @Test
    public void pullDownReloadsTheCards() throws Exception {
        NiceLockApplication app = LockProcess.showLockScreen();
        LockerNewsController news = openPanel(app);
        for (int i = 0; i < 50 && jokeShown(news) == null; i++) {
            idle(1);
        }
        String first = jokeShown(news);
        // The panel's cards sit inside this SwipeRefreshLayout, whose pull gesture is played
        // below.
        SwipeRefreshLayout refresh = news.getView().findViewById(R.id.locker_wallpaper_swipe_refresh_layout);
        long down = SystemClock.uptimeMillis();
        // Down at (200, 10), then 25 moves in 40 px steps to y = 1000, each timed y ms after the
        // down, then up at 1100 ms: one steady downward drag.
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int y = 40; y <= 1000; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 1100, MotionEvent.ACTION_UP, 200, 1000, 0));
        idle(5);
        // Robolectric plays the spinner's view animation but calls no onAnimationEnd on the view; deliver it.
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(refresh, "mCircleView"), "onAnimationEnd");
        // About 1.5 seconds more for the cards to load again after the spinner's animation end is
        // delivered.
        idle(15);
        assertFalse(refresh.isRefreshing());
        // The joke shown after the refresh must differ from the one before it.
        assertNotEquals(first, jokeShown(news));
    }


    /** With a PIN, opening the ad card's installed app waits behind the PIN prompt; the right PIN launches it. */
    @Test
    public void withAPinTheAdCardOpensItsAppOnlyAfterThePin() throws Exception {
        // The security settings go in before the lock screen is shown so it starts behind the PIN
        // "1509".
        AppSettings.setLockSecurityType(2);
        AppSettings.setLockPatternPassword("1509");
        NiceLockApplication app = LockProcess.showLockScreen();
        // The bundled ad's app is installed, so the card opens it.
        ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
        // Adds an activity with a MAIN/LAUNCHER filter to the shadow package manager, so the
        // package resolves to a launchable app.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(notes);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(notes, launcher);
        LockerNewsController news = openPanel(app);
        ViewGroup adBox = ReflectionHelpers.getField(news, "adBox");
        // Waits up to 50 rounds for the ad card to be added before tapping it.
        for (int i = 0; i < 50 && adBox.getChildCount() == 0; i++) {
            idle(1);
        }
        Thread.sleep(600);
        adBox.getChildAt(0).performClick();
        idle(5);
        // Before the PIN, no activity of the package may have been started.
        assertFalse(launched(app));

        View pad = LockProcess.pinPad(app.getLockStateManager().getContentView());
        // Enters the same PIN that was set above.
        LockProcess.tapPin(pad, "1509");
        idle(5);
        assertTrue(launched(app));
        // The right PIN both launches the waiting app and leaves the lock screen UNLOCKED.
        assertEquals(LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
    }

    static boolean launched(NiceLockApplication app) {
        // Each getNextStartedActivity call takes one intent off the shadow's queue, so the loop
        // drains it and returns true at the first one aimed at com.example.notes.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && "com.example.notes".equals(started.getComponent().getPackageName())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Robolectric tests that drive the lock screen's control panel by clicks and by touch events, then
 * check which activities started, the lock state, the panel's scroll state and its layout. Some
 * tests host a StylePanel in a bare Activity through attach. Most show the full lock screen with
 * LockProcess.showLockScreen, then advance the main looper so animations and posted work run.
 * Gestures go through touch, swipeUp and drag. Settings are written through AppSettings and
 * AppSettings2 at the start of each test, and freshSettings clears SharedPrefs' static instance
 * around every test. The started-activity queue is drained in loops so that later checks see only
 * new starts.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.SettingControlPanelStyleActivity;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.fragment.controlpanel.PromoteDialog;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.controller.WallpaperRandomViewController;
import com.drarivo.suite.lockscreen.view.controlpanel.fastlaunch.FastLaunchPanel;
import com.drarivo.suite.lockscreen.view.controlpanel.style.StylePanel;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The panel lays the guide and the controls into its touch view; the note shortcut expands the menu; the
 * settings shortcut of the lock screen's panel opens the settings after the unlock (with a PIN, after the right PIN);
 * the wallpaper and layout shortcuts open their tabs, the random-wallpaper one its page; an upward fling on the lock
 * screen opens the panel part way; in the fast-launch style it then drags fully open and closed.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPanelStylesTest extends LocalServers {

    /** Settings written here (a password) stay with this test. */
    @Before
    @After
    public void freshSettings() {
        // Nulls SharedPrefs' static "instance" field through reflection both before and after each
        // test, so no instance held from an earlier test stays in that field.
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
    }

    /**
     * Makes the panel the whole content of a freshly set-up Activity, so it is attached to a
     * window. It then advances the main looper 400 ms so work posted on attach has run before the
     * test reads the panel. Returns the same panel so that calls can be chained.
     */
    static <T extends ControlPanelBaseView> T attach(T panel) {
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(panel);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return panel;
    }

    @Test
    public void rainbowStyleAttachesGuideAndControls() {
        ControlPanelBaseView panel = attach(new StylePanel(RuntimeEnvironment.getApplication()));
        // Exactly two children are expected in the touch view, and the controller's view must be
        // the second one (index 1).
        assertEquals(2, panel.touchView.getChildCount());
        assertSame(panel.controller.getView(), panel.touchView.getChildAt(1));
        assertNotNull(panel.findViewById(R.id.control_panel_more_apps_text));
    }

    /** The rainbow panel's change-style tip opens the control-panel style settings. */
    @Test
    public void styleTipOpensTheStyleSettings() {
        StylePanel panel = attach(new StylePanel(RuntimeEnvironment.getApplication()));
        panel.findViewById(R.id.change_style_tips_text).performClick();
        // The click may post the start, so the looper is advanced 500 ms before the recorded
        // starts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getNextStartedActivity returns null when nothing was started, in which case the test
        // fails on the getComponent call below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingControlPanelStyleActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void noteShortcutExpandsTheMenu() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy stands in for MenuContract. Every call records its method name in calls
        // and returns false for boolean methods, 0f for float methods and null otherwise, so the
        // panel can call the listener without a real menu behind it.
        MenuContract menu = (MenuContract) Proxy.newProxyInstance(MenuContract.class.getClassLoader(),
                new Class<?>[]{MenuContract.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == float.class ? 0f : null;
                });
        StylePanel panel = attach(new StylePanel(context));
        panel.setOperateLockScreenViewListener(menu);
        panel.findViewById(R.id.control_panel_note_text).performClick();
        // Only the last recorded call is checked, so the click may make other listener calls
        // before "expand".
        assertEquals("expand", calls.get(calls.size() - 1));
    }

    @Test
    public void settingsShortcutUnlocksAndOpensTheSettings() {
        AppSettings.setLockSecurityType(0);
        // The static flag is set to false through reflection before the lock screen is shown,
        // whatever value an earlier test left in it.
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        NiceLockApplication app = LockProcess.showLockScreen();
        // The panel is built once the enter animation has played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The shortcut is looked up inside the panel's box, so a view with the same id elsewhere
        // in the content is not matched.
        View box = app.getLockStateManager().getContentView().findViewById(R.id.control_panel_view_box);
        box.findViewById(R.id.control_panel_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        boolean opened = false;
        // Drains every recorded start and ORs the matches, so one matching start anywhere in the
        // queue is enough. Intents without a component are skipped, and the tab extra is compared
        // by identity with Tab.Home.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened |= started.getComponent() != null
                    && SettingsActivity.class.getName().equals(started.getComponent().getClassName())
                    && started.getSerializableExtra("extra_action_show_fragment") == SettingsActivity.Tab.Home;
        }
        assertTrue(opened);
        // The click must also leave the lock screen unlocked, not just start the settings.
        assertEquals(LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
    }

    @Test
    public void wallpaperAndLayoutShortcutsOpenTheirSettingsTabs() {
        AppSettings.setLockSecurityType(0);
        // shortcuts[i] is paired with tabs[i]. Each pass shows the lock screen again, because the
        // previous click left it unlocked.
        int[] shortcuts = {R.id.control_panel_wallpaper, R.id.control_panel_layout};
        SettingsActivity.Tab[] tabs = {SettingsActivity.Tab.Wallpaper, SettingsActivity.Tab.Layout};
        for (int i = 0; i < 2; i++) {
            NiceLockApplication app = LockProcess.showLockScreen();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            app.getLockStateManager().getContentView().findViewById(R.id.control_panel_view_box)
                    .findViewById(shortcuts[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Only the first start after the click is read, so the settings activity has to be the
            // first activity started.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(tabs[i], started.getSerializableExtra("extra_action_show_fragment"));
        }
    }

    @Test
    public void randomWallpaperShortcutOpensTheRandomWallpaperPage() {
        AppSettings.setLockSecurityType(0);
        NiceLockApplication app = LockProcess.showLockScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View content = app.getLockStateManager().getContentView();
        // Opens the panel part way before the random-wallpaper text is clicked.
        swipeUp(content.findViewById(R.id.unlock));
        content.findViewById(R.id.control_panel_view_box).findViewById(R.id.control_panel_wallpaper_random_text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Views are keyed by the controller's class name, and the random-wallpaper controller must
        // be showing after the click.
        assertTrue(app.getLockStateManager().getViews().get(WallpaperRandomViewController.class.getName()).isShowing());
    }

    /** On Meizu the airplane toggle, image and ripple, gives way to the virtual-room box. */
    @Test
    public void onMeizuTheAirplaneToggleGivesWayToTheVirtualRoomBox() {
        // The brand is set before showLockScreen so that the panel is built with it.
        ShadowBuild.setBrand("Meizu");
        AppSettings.setLockSecurityType(0);
        NiceLockApplication app = LockProcess.showLockScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View box = app.getLockStateManager().getContentView().findViewById(R.id.control_panel_view_box);
        // Within the controls' own layout (the closed panel around it is hidden anyway).
        View controls = (View) box.findViewById(R.id.control_panel_first_row_view).getParent();
        for (int id : new int[]{R.id.control_panel_airplane_imgView, R.id.control_panel_airplane_rippleView}) {
            boolean hidden = false;
            // Walks from the toggle part up through its parents to the controls layout, excluding
            // that layout. Any view on the way that is not VISIBLE counts as hiding the part.
            for (View v = box.findViewById(id); v != controls; v = (View) v.getParent()) {
                hidden |= v.getVisibility() != View.VISIBLE;
            }
            assertTrue(hidden);
        }
    }

    /**
     * Drains the whole queue of started activities and returns true if any of them targets
     * SettingsActivity, whatever its extras are. Because the queue is emptied, a later call sees
     * only the starts made after this one.
     */
    static boolean settingsOpened(NiceLockApplication app) {
        boolean opened = false;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            opened |= started.getComponent() != null
                    && SettingsActivity.class.getName().equals(started.getComponent().getClassName());
        }
        return opened;
    }


    @Test
    public void withAPinTheSettingsShortcutOpensAfterThePin() {
        AppSettings.setLockSecurityType(2);
        // The stored password is what tapPin enters below.
        AppSettings.setLockPatternPassword("1509");
        NiceLockApplication app = LockProcess.showLockScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View content = app.getLockStateManager().getContentView();
        content.findViewById(R.id.control_panel_view_box).findViewById(R.id.control_panel_settings).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The shortcut alone must not open the settings. This call also empties the queue, so the
        // check after the PIN counts only starts caused by the PIN.
        assertFalse(settingsOpened(app));

        // pinPad finds the PIN pad in the content, and tapPin taps the same digits as the stored
        // password.
        View pad = LockProcess.pinPad(content);
        LockProcess.tapPin(pad, "1509");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settingsOpened(app));
        assertEquals(LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
    }

    /**
     * Builds a one-pointer MotionEvent with meta state 0 and dispatches it straight to the view,
     * so x and y are in that view's own coordinates. The event is recycled after dispatch. Callers
     * pass the same downTime to every event of one gesture.
     */
    static void touch(View view, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void upwardFlingOnTheLockScreenOpensThePanelPartWay() {
        AppSettings.setLockSecurityType(0);
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        NiceLockApplication app = LockProcess.showLockScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View content = app.getLockStateManager().getContentView();
        // The panel is the first child of the box.
        ControlPanelBaseView panel = (ControlPanelBaseView) ((android.view.ViewGroup) content
                .findViewById(R.id.control_panel_view_box)).getChildAt(0);
        // Before any touch, the panel starts closed.
        assertEquals(ControlPanelTouchView.ScrollState.CLOSED, panel.touchView.getScrollState());

        View swipe = content.findViewById(R.id.unlock);
        long t = SystemClock.uptimeMillis();
        // Down at y 700, then moves to 640 and 500 at 20 ms steps: 200 px upward within 40 ms.
        touch(swipe, t, t, MotionEvent.ACTION_DOWN, 240, 700);
        touch(swipe, t, t + 20, MotionEvent.ACTION_MOVE, 240, 640);
        touch(swipe, t, t + 40, MotionEvent.ACTION_MOVE, 240, 500);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel follows the finger.
        assertTrue(panel.touchView.getScrollY() > 0);
        // The up event at y 400, 60 ms after the down, ends a 300 px upward fling. The looper then
        // runs the settle animation for 1 s.
        touch(swipe, t, t + 60, MotionEvent.ACTION_UP, 240, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ControlPanelTouchView.ScrollState.PART_OPENED, panel.touchView.getScrollState());
    }

    @Test
    public void fastLaunchStyleOpensFullyFromTheLockScreenAndClosesByADownwardDrag() {
        AppSettings.setLockSecurityType(0);
        // With style 0 the box's first child must be a FastLaunchPanel, as asserted below.
        AppSettings2.setControlPanelStyle(0);
        NiceLockApplication app = LockProcess.showLockScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View content = app.getLockStateManager().getContentView();
        ControlPanelBaseView panel = (ControlPanelBaseView) ((android.view.ViewGroup) content
                .findViewById(R.id.control_panel_view_box)).getChildAt(0);
        assertTrue(panel instanceof FastLaunchPanel);

        swipeUp(content.findViewById(R.id.unlock));
        // The lock-screen fling leaves this style part opened, just as it does in the rainbow
        // style.
        assertEquals(ControlPanelTouchView.ScrollState.PART_OPENED, panel.touchView.getScrollState());
        // The close button is part of the close view, hidden until the panel is scrolled a screen high.
        assertFalse(panel.findViewById(R.id.control_panel_close_click_view).isShown());

        // A slow drag up on the panel opens it fully; a long slow drag down closes it.
        drag(panel.touchView, 600, 300);
        // From 600 to 300 in 20 steps is 15 px per step over 1 s, and the panel ends totally
        // opened.
        assertEquals(ControlPanelTouchView.ScrollState.TOTALLY_OPENED, panel.touchView.getScrollState());
        // From 100 to 700 is 600 px downward, 30 px per step, and the panel ends closed.
        drag(panel.touchView, 100, 700);
        assertEquals(ControlPanelTouchView.ScrollState.CLOSED, panel.touchView.getScrollState());
    }

    /** In both styles the panel holds the chosen quick-launch apps; a tap on "dial" dials after the unlock. */
    @Test
    public void aChosenAppTappedInThePanelLaunchesInBothStyles() {
        AppSettings.setLockSecurityType(0);
        // "dial" is listed first, so the first slot of the app row is the one expected to start
        // ACTION_DIAL.
        AppSettings2.setSmartStartApps(java.util.Arrays.asList("dial", "camera"));
        // Covers style 0 and style 1, showing a fresh lock screen for each.
        for (int style = 0; style < 2; style++) {
            AppSettings2.setControlPanelStyle(style);
            NiceLockApplication app = LockProcess.showLockScreen();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View content = app.getLockStateManager().getContentView();
            ControlPanelBaseView panel = (ControlPanelBaseView) ((android.view.ViewGroup) content
                    .findViewById(R.id.control_panel_view_box)).getChildAt(0);
            swipeUp(content.findViewById(R.id.unlock));
            View controls = panel.controller.getView();
            // The fold style's tap targets lie over its icons; the rainbow style's icons are in its own app row.
            android.view.ViewGroup row = (android.view.ViewGroup) controls.findViewById(style == 0
                    ? R.id.control_panel_fast_launch_click_box : R.id.control_panel_fast_launch_content_box);
            // In style 0 the first child of the click box is itself the tap target. In style 1 it
            // is the img_icon inside the row's first entry.
            View first = style == 0 ? row.getChildAt(0) : row.getChildAt(0).findViewById(R.id.img_icon);
            first.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            boolean dialed = false;
            // The queue is drained on every pass, so the second style's check cannot be met by a
            // dial started in the first pass.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                dialed |= Intent.ACTION_DIAL.equals(started.getAction());
            }
            assertTrue(dialed);
        }
    }

    /**
     * The part-open fold panel shows its fold arrow on its top edge and the chosen apps on the screen; a tap where the
     * first one shows dials.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTapOnTheFirstVisibleFoldPanelIconLaunchesItsApp() {
        AppSettings.setLockSecurityType(0);
        AppSettings2.setSmartStartApps(java.util.Arrays.asList("dial", "camera"));
        AppSettings2.setControlPanelStyle(0);
        NiceLockApplication app = LockProcess.showLockScreen();
        View content = app.getLockStateManager().getContentView();
        View root = content.getRootView();
        // The Config qualifiers ask for 360 x 640 dp at xhdpi, a factor of 2, so this reads 720 x
        // 1280 px.
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // Two passes of measure, layout and idle at screen size. The swipe happens after the first
        // pass, and the second pass lays everything out again so screen positions reflect the
        // part-open panel.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            if (i == 0) {
                swipeUp(content.findViewById(R.id.unlock));
            }
        }
        ControlPanelBaseView panel = (ControlPanelBaseView) ((android.view.ViewGroup) content
                .findViewById(R.id.control_panel_view_box)).getChildAt(0);
        View fold = panel.findViewById(R.id.control_panel_empty_fold_img);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The fold arrow must be shown and wholly visible: its visible rect is as tall as the view
        // and not empty.
        assertTrue(fold.isShown() && fold.getGlobalVisibleRect(shown) && shown.height() == fold.getHeight() && shown.height() > 0);
        int[] top = new int[2];
        panel.controller.getView().getLocationOnScreen(top);
        // The bottom of the arrow's visible rect must equal the controls' top on screen, so the
        // arrow sits right on the panel's top edge.
        assertEquals(top[1], shown.bottom);
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) content
                .findViewById(R.id.control_panel_fast_launch_content_box)).getChildAt(0);
        View first = row.getChildAt(0).findViewById(R.id.img_icon);
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        // The centre of the first app icon in screen coordinates is used as the tap point.
        float x = at[0] + first.getWidth() / 2f;
        float y = at[1] + first.getHeight() / 2f;
        // The icon must have a width and its centre must lie within the screen height, otherwise a
        // tap there could not reach it.
        assertTrue(first.getWidth() > 0 && y > 0 && y < height);
        long t = SystemClock.uptimeMillis();
        // The tap goes to the root rather than the icon, so hit-testing decides which view under
        // that point receives it.
        touch(root, t, t, MotionEvent.ACTION_DOWN, x, y);
        touch(root, t, t + 50, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        boolean dialed = false;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            dialed |= Intent.ACTION_DIAL.equals(started.getAction());
        }
        assertTrue(dialed);
    }

    /** Unfolded by "More" and dragged fully open, the fold panel shows each shortcut whole; a tap on the lowest opens its page. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theUnfoldedFoldPanelFullyOpenShowsEveryShortcut() {
        AppSettings.setLockSecurityType(0);
        AppSettings2.setControlPanelStyle(0);
        NiceLockApplication app = LockProcess.showLockScreen();
        View content = app.getLockStateManager().getContentView();
        View root = content.getRootView();
        // The laid-out size is needed before the swipe so that the panel's positions are real.
        layOut(root);
        swipeUp(content.findViewById(R.id.unlock));
        ControlPanelBaseView panel = (ControlPanelBaseView) ((android.view.ViewGroup) content
                .findViewById(R.id.control_panel_view_box)).getChildAt(0);
        panel.findViewById(R.id.control_panel_fold_first_box).performClick();
        // From 1000 to 200 is 800 px upward, 40 px per step, after the fold has been unfolded by
        // the click above.
        drag(panel.touchView, 1000, 200);
        // Lays the tree out again so visible rects reflect the fully open panel.
        layOut(root);
        assertEquals(ControlPanelTouchView.ScrollState.TOTALLY_OPENED, panel.touchView.getScrollState());
        android.graphics.Rect shown = new android.graphics.Rect();
        // After the loop, shown holds the rect of the last id, the random-wallpaper text, which is
        // where the tap below lands.
        for (int id : new int[]{R.id.control_panel_layout, R.id.control_panel_settings, R.id.control_panel_note_text,
                R.id.control_panel_wallpaper_random_text}) {
            View shortcut = panel.findViewById(id);
            // Each shortcut must be wholly visible: its visible rect is as tall as the view and
            // has a height.
            assertTrue(shortcut.getGlobalVisibleRect(shown) && shown.height() == shortcut.getHeight() && shown.height() > 0);
        }
        long t = SystemClock.uptimeMillis();
        touch(root, t, t, MotionEvent.ACTION_DOWN, shown.centerX(), shown.centerY());
        touch(root, t, t + 50, MotionEvent.ACTION_UP, shown.centerX(), shown.centerY());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(app.getLockStateManager().getViews().get(WallpaperRandomViewController.class.getName()).isShowing());
    }

    /**
     * Measures and lays out the root at a fixed 720 x 1280, the pixel size of the qualifier used
     * above, then idles 3 s so work started by the layout runs.
     */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The promote shortcut's dialog holds its cover, icon and download button on one card; its backdrop carries a word. */
    @Test
    public void promoteDialogShowsItsCardAndAWordOnItsBackdrop() {
        // The frame is laid out directly, without showing the dialog.
        View frame = new PromoteDialog(RuntimeEnvironment.getApplication()).getFrame();
        frame.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 720, 1280);
        View card = frame.findViewById(R.id.content_box);
        for (int id : new int[]{R.id.img_cover, R.id.img_icon, R.id.btn_download}) {
            View part = frame.findViewById(id);
            // Each part must be a direct child of the card, have a width, and end within the
            // card's height.
            assertTrue(part.getParent() == card && part.getWidth() > 0 && part.getBottom() <= card.getHeight());
        }
        // word must find some text under the content view.
        assertNotNull(LockProcess.word(frame.findViewById(R.id.content)));
    }

    /** The promote dialog's download button downloads the app from the server. */
    @Test
    public void promoteDialogDownloadsTheAppFromTheServer() throws Exception {
        // The server property carries the port of the local server from LocalServers, which the
        // download uses as its base.
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        // Clears the services started so far before the click.
        shadowOf(app).clearStartedServices();
        new PromoteDialog(app).getFrame().findViewById(R.id.btn_download).performClick();
        // The expected URL is built from the same port, followed by the app's path and a source
        // query.
        String url = "http://127.0.0.1:" + port + "/apk/niceapp?source=locker";
        LocalServers.assertDownloaded(url);
    }

    /** The upward fling on the unlock strip that opens the panel part way. */
    static void swipeUp(View swipe) {
        // The same gesture as in the fling test: down at 700, moves to 640 and 500, up at 400
        // within 60 ms, then 1 s for the settle.
        long t = SystemClock.uptimeMillis();
        touch(swipe, t, t, MotionEvent.ACTION_DOWN, 240, 700);
        touch(swipe, t, t + 20, MotionEvent.ACTION_MOVE, 240, 640);
        touch(swipe, t, t + 40, MotionEvent.ACTION_MOVE, 240, 500);
        touch(swipe, t, t + 60, MotionEvent.ACTION_UP, 240, 400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A slow drag in 20 steps of 50 ms from y0 to y1, then the settle animation. */
    static void drag(View view, float y0, float y1) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, t, MotionEvent.ACTION_DOWN, 240, y0);
        // Step i moves to y0 + (y1 − y0)·i/20, so going from 600 to 300 the first move is at 585
        // and the twentieth at 300.
        for (int i = 1; i <= 20; i++) {
            touch(view, t, t + 50 * i, MotionEvent.ACTION_MOVE, 240, y0 + (y1 - y0) * i / 20);
        }
        // The up event comes 50 ms after the last move and at the end point, so the release adds
        // no further movement.
        touch(view, t, t + 1050, MotionEvent.ACTION_UP, 240, y1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}

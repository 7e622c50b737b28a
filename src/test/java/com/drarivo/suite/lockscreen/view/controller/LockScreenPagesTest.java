/*
 * Brings up the lock engine as it runs in the ":service" process and drives its pages through
 * their controllers, views and listeners. Touches, clicks, layout passes and started intents are
 * the evidence. Before each test, lock() clears the static singletons by reflection, runs the
 * application's onCreate again and calls lock() on the host, so every test starts from a newly
 * shown lock screen. Layout checks measure the root at 720 x 1280 px, which at xhdpi is the 360 x
 * 640 dp screen of the qualifiers. Work that finishes off the main looper is awaited by loops that
 * sleep and then idle it. The security prompts count successful entries in proceeded through one
 * shared DismissListener.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LocalServers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import com.drarivo.suite.lockscreen.KeyguardViewController;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelBaseView;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.model.NewsAdModel;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.ZuiAdNotification;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.receiver.ScreenReceiver;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ProximitySensorManager;
import com.drarivo.suite.lockscreen.utils.UpgradeCheckUtils;
import com.drarivo.suite.lockscreen.view.custom.MenuAnimator;
import com.drarivo.suite.lockscreen.view.custom.SwipeView;
import com.drarivo.suite.lockscreen.view.user.UserLoginController;
import com.drarivo.ui.lockpattern.LockPatternView;
import com.drarivo.ui.lockpattern.LockNumberView;
import com.drarivo.ui.lockpattern.PatternCell;
import com.garvinex.library.storage.SharedPrefsStore;
import com.garvinex.suite.utils.prefs.SharedPrefs;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The lock screen that the screen-off path shows (lock()), and the pages opened on it: the secure
 * unlock prompt of each security type and the note.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenPagesTest {

    /**
     * The lock engine the application builds in lock(); every page is looked up through
     * host.getViews() by class name.
     */
    com.drarivo.suite.lockscreen.LockScreenController host;

    /** The prompt last shown; hidden before the next one so only one entry view is attached. */
    LockScreenController prompt;

    /**
     * Counts onProceed calls; tests set it back to 0 before each round they measure.
     */
    int proceeded;

    /**
     * One listener is shared by every prompt and photo controller, so proceeded adds up across
     * them within a test; dismissal is not counted.
     */
    final DismissableController.DismissListener listener = new DismissableController.DismissListener() {
        @Override
        public void onProceed() {
            proceeded++;
        }

        @Override
        public void onDismissed() {
        }
    };

    @Before
    public void lock() {
        // Each test is a new ":service" process: the singletons of the last one are dropped, then the
        // application builds the lock engine.
        ReflectionHelpers.setStaticField(KeyguardViewController.class, "instance", null);
        // Each static is reset so nothing one test left in it reaches the next.
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
        ReflectionHelpers.setStaticField(ProximitySensorManager.class, "instance", null);
        // registered goes back to false, the state before any receiver was registered.
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        Application app = RuntimeEnvironment.getApplication();
        // The ActivityManager shadow lists the current pid under the package name plus ":service",
        // so a lookup of this process's name finds that name during onCreate.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":service", Process.myPid(), null)));
        // onCreate is called by hand, after the statics are cleared and the process list is in
        // place.
        app.onCreate();
        host = ((NiceLockApplication) app).getLockStateManager();
        host.lock();
        // idle() runs what lock() posted, so the lock screen is up when the test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now, with metaState 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // recycle() returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    /** Shows the prompt for the stored type and returns its entry view, laid out at 300 x 400. */
    View showPrompt(int type) {
        AppSettings.setLockSecurityType(type);
        if (prompt != null) {
            prompt.hide();
        }
        prompt = new LockScreenController(host, listener);
        prompt.show();
        assertTrue(prompt.isShowing());
        View entry = host.getContentView().findViewById(R.id.lock_security_view);
        // Pattern types 1 and 3 get a square 300 x 300 view, the rest 300 x 400; the touch
        // coordinates in the tests rely on these sizes.
        entry.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(type == 1 || type == 3 ? 300 : 400, View.MeasureSpec.EXACTLY));
        // The entry view is laid out at the origin, so touch coordinates are in its own frame.
        entry.layout(0, 0, 300, type == 1 || type == 3 ? 300 : 400);
        return entry;
    }

    /**
     * The PIN-with-photo prompt fits the screen: avatar, indicator, keys and its light tip all show; so do the
     * indicator, keys and tip of the two DIY photo pads.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePhotoPinPromptFitsTheScreenWithALightTip() {
        for (int type : new int[] {4, 4096, 4097}) {
            AppSettings.setLockSecurityType(type);
            if (prompt != null) {
                prompt.hide();
            }
            prompt = new LockScreenController(host, listener);
            prompt.show();
            View root = host.getContentView().getRootView();
            // 720 x 1280 px is 360 x 640 dp at xhdpi's density of 2, the screen the qualifiers
            // set.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            android.graphics.Rect shown = new android.graphics.Rect();
            // For type 4 the first id is the avatar; for 4096 and 4097 it is the indicator, which
            // is then checked twice.
            for (int id : new int[] {type == 4 ? R.id.img_avatar : R.id.lock_number_indicator, R.id.lock_number_indicator, R.id.lock_security_view, R.id.txt_tips}) {
                View view = host.getContentView().findViewById(id);
                // getGlobalVisibleRect is false when nothing of the view shows; an equal height
                // means it is not cut off at the top or bottom.
                assertTrue(type + " " + view, view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.height() > 0);
            }
            int tip = ((android.widget.TextView) host.getContentView().findViewById(R.id.txt_tips)).getCurrentTextColor();
            // Each colour channel at 0xC0 (192 of 255) or more makes a light tip colour.
            assertTrue(android.graphics.Color.red(tip) >= 0xC0 && android.graphics.Color.green(tip) >= 0xC0 && android.graphics.Color.blue(tip) >= 0xC0);
        }
    }

    @Test
    public void lockShowsTheLockScreenWithItsThemeAndSwipe() {
        assertTrue(host.isShowing());
        // getViews() maps class names to controllers.
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        assertTrue(screen.isShowing());
        assertTrue(host.getContentView().findViewById(R.id.unlock) instanceof SwipeView);
        // The lock screen view must sit directly in the controller's container.
        assertTrue(((View) screen.lockScreenView).getParent() == screen.container);
    }

    /**
     * Unlocks, gives the unlock four seconds of main-looper time, locks again and returns the new
     * lock screen controller. Settings changed before the call take effect on this relock.
     */
    LockScreenViewController relock() {
        host.unlock();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        host.lock();
        shadowOf(Looper.getMainLooper()).idle();
        return (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
    }

    /** A wallpaper cached without its blurred copy shows with the blur made from it on the next lock. */
    @Test
    public void cachedWallpaperWithoutItsBlurShowsWithTheBlurMadeFromIt() throws Exception {
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.setOriginImageUrl("http://127.0.0.1/img/w1.jpg");
        // A 90 x 160 bitmap; the loop below watches for its height, 160, on the shown drawable.
        Bitmap origin = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        // Only the origin is cached under the URL, so no blurred copy exists before the relock.
        ImageCache.saveOriginBitmap(RuntimeEnvironment.getApplication(), wallpaper.getOriginImageUrl(), origin);
        LockerSettings.setSelectedWallpaper(wallpaper);
        LockScreenViewController screen = relock();
        // The wallpaper shows once its blur is made and saved.
        for (int i = 0; i < 50 && !(screen.wallpaperImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) screen.wallpaperImage.getDrawable()).getBitmap().getHeight() == 160); i++) {
            // Up to 50 rounds of a 50 ms sleep and an idle, about 2.5 s, while the blur is made.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ImageCache.hasBlurImage(RuntimeEnvironment.getApplication(), wallpaper.getOriginImageUrl()));
        assertTrue(screen.blurredWallpaperImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void smartStartTipShowsUntilItIsDone() {
        // The tips come one at a time once the unlock tips are done: the guide and news tips first.
        LockerSettings.setUnlockTipsDone();
        // With the unlock, control-panel and news tips all marked done, the smart-start tip is
        // next in line.
        LockerSettings.setControlPanelTipsDone();
        LockerSettings.setLockerNewsTipsDone();
        LockScreenViewController screen = relock();
        assertEquals(View.VISIBLE, screen.smartStartTipsBox.getVisibility());
        // Opening the smart-start page with its button ends the tip for good.
        screen.smartStartButton.performClick();
        // relock() returns a new controller, so this reads the tip box of the next lock screen.
        assertEquals(View.GONE, relock().smartStartTipsBox.getVisibility());
    }

    /** Once the unlock tips are done, the control panel's guide shows above the swipe bar, off the rows and buttons. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theControlPanelGuideShowsAboveTheSwipeBarOffTheRows() {
        LockerSettings.setUnlockTipsDone();
        LockScreenViewController screen = relock();
        View root = host.getContentView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View guide = screen.newUserGuideBox.findViewById(R.id.control_panel_guide_new_user_img);
        android.graphics.Rect at = new android.graphics.Rect();
        // An equal width and height mean the guide image is entirely on screen.
        assertTrue(guide.isShown() && guide.getGlobalVisibleRect(at) && at.height() == guide.getHeight() && at.width() == guide.getWidth());
        android.graphics.Rect other = new android.graphics.Rect();
        // Each view either does not show at all or does not overlap the guide's rectangle.
        for (View view : new View[] {screen.notificationView, screen.unlockSwipeView, screen.smartStartButton, screen.redPacketButton, screen.lockerNewsButton}) {
            assertTrue(!view.getGlobalVisibleRect(other) || !android.graphics.Rect.intersects(at, other));
        }
    }

    @Test
    public void notificationAccessRowIsPromptedAtMostThreeTimes() {
        LockerSettings.setUnlockTipsDone();
        // Four locks: the stored count reads 1, 2, 3 and then still 3 on the fourth, as
        // Math.min(times, 3) expects.
        for (int times = 1; times <= 4; times++) {
            relock();
            // Two seconds for the prompt row to be listed, which adds to the stored count.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(Math.min(times, 3), LockerSettings.getNotificationTipsTimes());
        }
    }

    /** A newer published version puts the upgrade row in the list; swiping it open views the update URL. */
    @Test
    public void upgradeRowOpensTheUpdateUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The store's singleton is cleared so the values below go through a new instance.
        ReflectionHelpers.setStaticField(SharedPrefsStore.class, "instance", null);
        // Integer.MAX_VALUE as last_version is above any installed version code, so an upgrade is
        // due.
        SharedPrefsStore.getInstance(app).putInt("last_version", Integer.MAX_VALUE);
        SharedPrefsStore.getInstance(app).putString("update_url", "http://127.0.0.1/nicelock.apk");
        LockScreenViewController screen = relock();
        String title = app.getString(R.string.upgrade_title);
        // Up to 40 rounds of a 50 ms sleep plus 100 ms of looper time, waiting for the row to be
        // listed.
        for (int i = 0; i < 40 && !com.drarivo.suite.lockscreen.LockProcess.listsNotification(app, title); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(com.drarivo.suite.lockscreen.LockProcess.listsNotification(app, title));
        // The ListView inside the notification view, read by reflection.
        ListView rows = ReflectionHelpers.getField(screen.notificationView, "notificationList");
        // 3000 px of height gives room for every row to be laid out as a child.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 3000);
        int position = 0;
        // Walks the adapter to the item titled as the upgrade row; the assertion above makes sure
        // it is there.
        while (!title.equals(((IScreenNotification) rows.getAdapter().getItem(position)).getTitle())) {
            position++;
        }
        // Children are indexed from the first visible position, so the adapter position is shifted
        // by it.
        View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
        // The swipe runs along the row's vertical middle.
        float y = (row.getTop() + row.getBottom()) / 2f;
        // Down at x 240, the middle of the 480 px list, then two moves and the up at 540, past its
        // right edge: a 300 px swipe to the right.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            touch(rows, action, action == MotionEvent.ACTION_DOWN ? 240 : 540, y);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent view = null;
        // Drains every started activity and keeps the last ACTION_VIEW; lock() also starts an
        // activity, which this skips.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            view = Intent.ACTION_VIEW.equals(started.getAction()) ? started : view;
        }
        assertEquals(Uri.parse("http://127.0.0.1/nicelock.apk"), view.getData());
        // The row comes once a day: the next lock the same day lists no upgrade row.
        relock();
        // The sleep and three seconds of looper time give the new list time to fill, so a missing
        // row is not just a late one.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(!com.drarivo.suite.lockscreen.LockProcess.listsNotification(app, title));
    }

    @Test
    public void statusBarBlockAddsAWindowAboveTheLockScreen() {
        AppSettings2.setLockStatusBar(false);
        relock();
        // The window count with the status-bar block off is the baseline.
        int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        AppSettings2.setLockStatusBar(true);
        relock();
        // Relocking with the block on must add exactly one root view.
        assertEquals(windows + 1, WindowManagerGlobal.getInstance().getViewRootNames().length);
    }

    @Test
    public void patternPromptsUnlockOnlyWithTheStoredPattern() {
        // Cells numbered 1 to 9 row by row: 12369 is the top row, then down the right column.
        AppSettings.setLockPatternPassword("12369");
        for (int type : new int[] {1, 3}) {
            proceeded = 0;
            // The view is 300 x 300, so each cell is 100 px: (50, 50) is cell (0, 0), (250, 50) is
            // (0, 2) and (250, 250) is (2, 2).
            LockPatternView pattern = (LockPatternView) showPrompt(type);
            // A wrong stroke: (0,0) to (0,2) gives 123.
            touch(pattern, MotionEvent.ACTION_DOWN, 50, 50);
            touch(pattern, MotionEvent.ACTION_MOVE, 250, 50);
            touch(pattern, MotionEvent.ACTION_UP, 250, 50);
            assertEquals(0, proceeded);
            // The wrong stroke is shown for 1.5 s, then reset.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            touch(pattern, MotionEvent.ACTION_DOWN, 50, 50);
            touch(pattern, MotionEvent.ACTION_MOVE, 250, 50);
            // The second stroke goes on from (0, 2) to (2, 2), adding 6 and 9 to make 12369.
            touch(pattern, MotionEvent.ACTION_MOVE, 250, 250);
            touch(pattern, MotionEvent.ACTION_UP, 250, 250);
            assertEquals(1, proceeded);
        }
    }


    /** The pattern prompts' cancel button says what it does. */
    @Test
    public void thePatternPromptsCancelButtonCarriesAWord() {
        for (int type : new int[] {1, 3}) {
            // showPrompt hides the previous prompt, so the cancel button found belongs to this
            // type's prompt.
            showPrompt(type);
            View root = host.getContentView().getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            View cancel = host.getContentView().findViewById(R.id.btn_cancel);
            assertTrue(cancel.isShown() && com.drarivo.suite.lockscreen.LockProcess.word(cancel) != null);
        }
    }

    @Test
    public void pinPromptsUnlockOnlyWithTheStoredPin() {
        // Traced below: 1234 is refused; then 153, the delete key and 09 leave 1509.
        AppSettings.setLockPatternPassword("1509");
        for (int type : new int[] {2, 4}) {
            proceeded = 0;
            LockNumberView pad = (LockNumberView) showPrompt(type);
            // A wrong PIN of the right length, four digits, must not proceed.
            LockProcess.tapPin(pad, "1234");
            assertEquals(0, proceeded);
            // Input is off while the indicator shakes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Empties whatever the refused entry left before the next try.
            pad.clearPattern();
            // A slip taken back with the delete key (bottom right) drops only the last digit.
            LockProcess.tapPin(pad, "153");
            // (250, 350) in the 300 x 400 pad is the bottom-right key, the delete key, so 153
            // becomes 15.
            touch(pad, MotionEvent.ACTION_DOWN, 250, 350);
            touch(pad, MotionEvent.ACTION_UP, 250, 350);
            // 15 followed by 09 makes 1509, the stored PIN, and proceeded becomes 1.
            LockProcess.tapPin(pad, "09");
            assertEquals(1, proceeded);
        }
    }

    /**
     * Short form of LockPatternView.Cell.getCell.
     */
    static PatternCell cell(int row, int column) {
        return LockPatternView.Cell.getCell(row, column);
    }

    @Test
    public void diyPhotoPromptsUnlockOnlyWithTheStoredCells() {
        // right is the diagonal (0,0), (1,1), (2,2); wrong differs only in its last cell, (2,1).
        List<PatternCell> right = Arrays.asList(cell(0, 0), cell(1, 1), cell(2, 2));
        List<PatternCell> wrong = Arrays.asList(cell(0, 0), cell(1, 1), cell(2, 1));
        // The stored password is the right cells turned into a string by LockNumberUtils.
        AppSettings.setLockPatternPassword(com.drarivo.ui.lockpattern.LockNumberUtils.patternToString(right));

        proceeded = 0;
        AppSettings.setLockSecurityType(4096);
        ColorPhotoLockController colorPhoto = new ColorPhotoLockController(host, listener);
        colorPhoto.show();
        // The listener wraps the controller and is fed cell lists directly, with no touches.
        ColorPhotoPatternListener colorEntry = new ColorPhotoPatternListener(colorPhoto);
        colorEntry.onCellsAdded(wrong);
        assertEquals(0, proceeded);
        colorEntry.onCellsAdded(right);
        assertEquals(1, proceeded);
        colorPhoto.hide();

        AppSettings.setLockSecurityType(4097);
        EntirePhotoLockController entirePhoto = new EntirePhotoLockController(host, listener);
        entirePhoto.show();
        ModifyViewPasswordListener entireEntry = new ModifyViewPasswordListener(entirePhoto);
        entireEntry.onCellsAdded(wrong);
        // proceeded still holds 1 from the colour-photo controller, since both share the listener;
        // the wrong cells leave it at 1.
        assertEquals(1, proceeded);
        entireEntry.onCellsAdded(right);
        // The right cells move it to 2.
        assertEquals(2, proceeded);
        entirePhoto.hide();
    }

    /** The DIY pads' keys have the DIY cell size: the keys tapped are entered, and the stored code unlocks. */
    @Test
    public void diyPhotoPadsTakeTheTappedKeys() {
        AppSettings.setLockPatternPassword("1509");
        proceeded = 0;
        // proceeded is reset once, before the loop, so it ends at 2 only if both pads unlock.
        for (int type : new int[] {4096, 4097}) {
            View pad = showPrompt(type);
            // The DIY cell size in pixels is the key pitch used for the tap positions.
            int key = pad.getResources().getDimensionPixelSize(R.dimen.security_diy_cell_size);
            for (int index : new int[] {0, 4, 10, 8}) {
                // The pad's middle is (150, 200) in its 300 x 400 frame. index % 3 picks one of
                // three columns, centred at -1, 0 and +1 keys from it, and index / 3 picks one of
                // four rows, centred from -1.5 to +1.5 keys. Indexes 0, 4, 10 and 8 are then the
                // keys 1, 5, 0 and 9, spelling the stored 1509.
                float x = 150 + (index % 3 - 1) * key, y = 200 + (index / 3 - 1.5f) * key;
                touch(pad, MotionEvent.ACTION_DOWN, x, y);
                touch(pad, MotionEvent.ACTION_UP, x, y);
            }
        }
        assertEquals(2, proceeded);
    }

    /** With a PIN, an app launched from the control panel waits behind the PIN prompt. */
    @Test
    public void panelLaunchWithAPinAsksForThePin() {
        AppSettings.setLockSecurityType(2);
        AppSettings.setLockPatternPassword("1509");
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        // The control panel view inside the screen's controlPanelController, read by reflection.
        ControlPanelBaseView panel = ReflectionHelpers.getField(screen.controlPanelController, "panel");
        // onLaunchIntent is called directly with a test action.
        panel.onLaunchIntent(new Intent("test.LAUNCH"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pad = host.getContentView().findViewById(R.id.lock_security_view);
        // After a second the PIN pad must be on screen.
        assertTrue(pad != null && pad.isShown());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Either nothing was started or what was started is not test.LAUNCH: the launch is held
        // back.
        assertTrue(started == null || !"test.LAUNCH".equals(started.getAction()));
    }

    @Test
    public void longPressOpensTheFloatingMenu() {
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        // Mode 0 of the long press is the menu (mode 1, the default, opens the news).
        LockerSettings.setLockerLongWallpaperSwitch(0);
        // A tap at (200, 300) on the long-press listener.
        new LongPressListener(screen).onTap(new PointF(200, 300));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.floatingActionMenu.isMenuOpen());
        // Its last item, the flashlight, opens the flashlight page and closes the menu.
        com.drarivo.ui.menu.FloatingActionMenu menu = ReflectionHelpers.getField(screen.floatingActionMenu, "menu");
        // Once the items have flown out of the centre, each sits at its place on the circle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        com.drarivo.ui.actionmenu.ActionMenu.Item first = menu.getItems().get(0);
        android.widget.FrameLayout.LayoutParams at = (android.widget.FrameLayout.LayoutParams) first.view.getLayoutParams();
        // Within 1 px, the item's left margin plus its translation equals its target x, so the
        // fly-out has settled.
        assertEquals(first.x, at.leftMargin + first.view.getTranslationX(), 1f);
        assertEquals(first.y, at.topMargin + first.view.getTranslationY(), 1f);
        // Index 4 is the fifth and last item.
        menu.getItems().get(4).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flashlight page is the screen's feedController.
        assertTrue(screen.feedController != null && screen.feedController.isShowing());
        assertTrue(!screen.floatingActionMenu.isMenuOpen());
    }

    /** Opened in the middle of the screen, the five menu items lie apart and each shows its label on one line. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theMenuItemsLieApartWithTheirLabels() {
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        LockerSettings.setLockerLongWallpaperSwitch(0);
        // (360, 800) px on the 720 x 1280 root is near the middle, leaving room for the circle of
        // items on every side.
        new LongPressListener(screen).onTap(new PointF(360, 800));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = screen.floatingActionMenu.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        java.util.List<com.drarivo.ui.actionmenu.ActionMenu.Item> items =
                ((com.drarivo.ui.menu.FloatingActionMenu) ReflectionHelpers.getField(screen.floatingActionMenu, "menu")).getItems();
        // Five items, compared pair by pair: 10 pairs in all.
        assertEquals(5, items.size());
        android.graphics.Rect a = new android.graphics.Rect(), b = new android.graphics.Rect();
        for (int i = 0; i < 5; i++) {
            items.get(i).view.getHitRect(a);
            for (int j = i + 1; j < 5; j++) {
                items.get(j).view.getHitRect(b);
                assertTrue(i + " and " + j, !android.graphics.Rect.intersects(a, b));
            }
            // Child 1 of each item view is its label.
            android.widget.TextView label = (android.widget.TextView) ((android.view.ViewGroup) items.get(i).view).getChildAt(1);
            // One line, whose drawn width fits inside the label's width less its padding.
            assertTrue(label.getText().toString(), label.getLineCount() == 1 && label.getLayout().getLineWidth(0)
                    <= label.getWidth() - label.getTotalPaddingLeft() - label.getTotalPaddingRight());
        }
    }

    @Test
    public void flashlightItemOpensTheFlashlightPage() throws Exception {
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added so getDefaultSensor(TYPE_ORIENTATION) below finds a sensor to send from.
        shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ORIENTATION));
        // open() on the screen controller brings up the flashlight page.
        screen.open();
        assertTrue(screen.feedController.isShowing());
        assertTrue(host.getContentView().findViewById(R.id.flashlight_compass_img).getVisibility() == View.VISIBLE);
        // The torch comes on as the page opens, and its button turns it off.
        for (int i = 0; i < 200 && !screen.isOpened(); i++) {
            // Each round moves looper time on 100 ms and sleeps 50 ms; 200 rounds give the torch
            // about 30 s to report on through isOpened().
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(screen.isOpened());
        // The compass turns with the heading sensor: facing east turns the dial towards 270 degrees.
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ORIENTATION), new float[]{90f, 0f, 0f}).build());
        // The sensor's values[0] of 90 sent above is a heading due east; dial starts at 0 and is
        // read by reflection from the image's rotation field.
        float dial = 0f;
        // Waits while the dial is still 0 or above 359, just short of a full turn.
        for (int i = 0; i < 100 && (dial == 0f || dial > 359f); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            dial = ReflectionHelpers.getField(host.getContentView().findViewById(R.id.flashlight_compass_img), "rotation");
        }
        // Between 180 and 359, turned the opposite way to the heading, as 360 - 90 = 270 expects.
        assertTrue(String.valueOf(dial), dial > 180f && dial < 359f);
        host.getContentView().findViewById(R.id.flashlight_compass_box).performClick();
        // Only sleeps here, no idling, while the torch goes off.
        for (int i = 0; i < 50 && screen.isOpened(); i++) {
            Thread.sleep(50);
        }
        assertTrue(!screen.isOpened());
        // SOS blinks the torch until it is tapped again.
        View sos = host.getContentView().findViewById(R.id.flashlight_sos_switch_img);
        // Tap 0 starts SOS, so the button is selected and the torch on; tap 1 stops it and both
        // read false.
        for (int tap = 0; tap < 2; tap++) {
            Thread.sleep(600);
            sos.performClick();
            // Waits until isOpened() matches the state expected after this tap.
            for (int i = 0; i < 100 && screen.isOpened() != (tap == 0); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(tap == 0, sos.isSelected());
            assertEquals(tap == 0, screen.isOpened());
        }
    }

    @Test
    public void loveItemAsksForLoginFirst() {
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        // No login user is saved in this test, so the login page must come up.
        screen.animateTo(new MenuAnimator(), 200, 300);
        assertTrue(host.getViews().get(UserLoginController.class.getName()).isShowing());
    }

    @Test
    public void wallpaperItemUnlocksIntoTheSettingsWallpaperTab() {
        // Security type 0: no prompt stands between the unlock and the started activity.
        AppSettings.setLockSecurityType(0);
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        // release() is the action the test drives for the wallpaper item; 400 ms of looper time
        // lets the unlock and the start run.
        screen.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // The settings screen is asked to open on its wallpaper tab.
        assertEquals(SettingsActivity.Tab.Wallpaper, started.getSerializableExtra("extra_action_show_fragment"));
        assertEquals(com.drarivo.suite.lockscreen.LockScreenController.LockState2.UNLOCKED, host.getState());
    }

    /** The share item opens the overlay, whose five share buttons lie side by side on its band at the screen's foot, each with its word. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void shareItemOpensTheShareOverlay() {
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        // reset() is the action that opens the share overlay.
        screen.reset();
        assertTrue(host.getViews().get(ShareOverlayController.class.getName()).isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View overlay = ((ShareOverlayController) host.getViews().get(ShareOverlayController.class.getName())).container;
        View root = overlay.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        android.graphics.Rect band = new android.graphics.Rect(), a = new android.graphics.Rect(), b = new android.graphics.Rect();
        // band is the overlay's background box in screen coordinates.
        overlay.findViewById(R.id.smart_ops_share_bg_box).getGlobalVisibleRect(band);
        int[] ids = {R.id.smart_ops_wechat_img, R.id.smart_ops_wechatmoment_img, R.id.smart_ops_sina_img, R.id.smart_ops_qq_img, R.id.smart_ops_more_img};
        for (int i = 0; i < ids.length; i++) {
            View button = overlay.findViewById(ids[i]);
            // Each button lies inside the band, and the band reaches the bottom of the 1280 px
            // root.
            assertTrue(button.getGlobalVisibleRect(a) && band.contains(a) && band.bottom == 1280);
            assertTrue(String.valueOf(i), LockProcess.word(button) != null);
            for (int j = i + 1; j < ids.length; j++) {
                overlay.findViewById(ids[j]).getGlobalVisibleRect(b);
                assertTrue(i + " and " + j, !android.graphics.Rect.intersects(a, b));
            }
        }
    }

    /** The overlay's "more" composes the lock screen into a PNG and hands it to the system chooser. */
    @Test
    public void shareMoreSendsTheComposedPngToTheChooser() throws Exception {
        AppSettings.setLockSecurityType(0);
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        screen.reset();
        ShareOverlayController overlay = (ShareOverlayController) host.getViews().get(ShareOverlayController.class.getName());
        // Type 0 is set above, so nothing should hold the chooser back.
        overlay.container.findViewById(R.id.smart_ops_more_img).performClick();
        Intent chooser = null;
        // Composing the image needs both real time and looper time; up to 100 rounds of each.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            chooser = startedChooser();
        }
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The path of the EXTRA_STREAM Uri names the composed file on disk.
        File image = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        byte[] head = new byte[8];
        try (FileInputStream in = new FileInputStream(image)) {
            // The read must fill all 8 bytes.
            assertEquals(8, in.read(head));
        }
        // The standard 8-byte PNG signature: 0x89, P, N, G, CR, LF, 0x1A, LF.
        assertTrue(Arrays.equals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head));
    }

    /** A second share icon tapped after the loading box was touched away composes the image with one watermark, not two. */
    @Test
    public void aSecondShareTapComposesOneWatermark() throws Exception {
        AppSettings.setLockSecurityType(2);
        AppSettings.setLockPatternPassword("1509");
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        screen.reset();
        ShareOverlayController overlay = (ShareOverlayController) host.getViews().get(ShareOverlayController.class.getName());
        overlay.container.findViewById(R.id.smart_ops_more_img).performClick();
        // A down at (1, 1) on the loading dialog's frame touches it away.
        touch(overlay.loadingDialog.getFrame(), MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(!overlay.loadingDialog.isShowing());
        overlay.container.findViewById(R.id.smart_ops_sina_img).performClick();
        int watermarks = 0;
        // Every element that is not a ViewMixElement counts as a watermark.
        for (com.garvinex.suite.utils.image.mix.MixElement element : overlay.shareInfo.getMixElementList()) {
            if (!(element instanceof com.garvinex.suite.utils.image.mix.ViewMixElement)) {
                watermarks++;
            }
        }
        // Exactly one watermark after the second tap.
        assertEquals(1, watermarks);
        // Lets both composed images come back; the later tap's platform then waits behind the PIN.
        for (int i = 0; i < 100 && overlay.selectedPlatform != com.drarivo.share.auth.ShareHelper.Platform.Weibo; i++) {
            // Each round sleeps and idles until the later tap's platform is recorded as the
            // selected one.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    /** The system chooser among the activities started so far, or null. */
    static Intent startedChooser() {
        Intent chooser = null;
        // Drains every started activity; the last chooser among them is returned.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
                chooser = started;
            }
        }
        return chooser;
    }

    /** With a PIN, the composed image waits behind the PIN prompt, which the share brings up. */
    @Test
    public void shareWithAPinWaitsForThePin() throws Exception {
        AppSettings.setLockSecurityType(2);
        AppSettings.setLockPatternPassword("1509");
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        screen.reset();
        ShareOverlayController overlay = (ShareOverlayController) host.getViews().get(ShareOverlayController.class.getName());
        overlay.container.findViewById(R.id.smart_ops_more_img).performClick();
        // Polls until the composed image is ready and being shared.
        for (int i = 0; i < 100 && !overlay.isSharing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        assertTrue(overlay.isSharing());
        // No chooser yet: the share waits behind the PIN.
        assertTrue(startedChooser() == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // pinPad finds the PIN pad under the content view.
        View pad = LockProcess.pinPad(host.getContentView());
        LockProcess.tapPin(pad, "1509");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the stored PIN is entered, the chooser is started.
        assertTrue(startedChooser() != null);
    }

    @Test
    public void adRowsOpenTheJokePageOrTheNewsWebPage() throws Exception {
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        ZuiAdNotification joke = new ZuiAdNotification(ZuiAdNotification.AD_TYPE_JOKE);
        joke.setContent("a joke");
        // The joke row opens JokeViewController.
        screen.onNotificationOpenRequested(joke);
        assertTrue(host.getViews().get(JokeViewController.class.getName()).isShowing());

        ZuiAdNotification news = new ZuiAdNotification(ZuiAdNotification.AD_TYPE_NEWS);
        // A one-item JSON array parsed into a NewsAdModel with a topic and a URL.
        news.setNewsAdModel(NewsAdModel.parse(new JSONArray("[{\"topic\":\"t\",\"url\":\"http://127.0.0.1/n\"}]")).get(0));
        screen.onNotificationOpenRequested(news);
        assertTrue(host.getViews().get(WebViewController.class.getName()).isShowing());
    }

    /** Once the online parameters are fetched, the news button opens the in-lock web page at their LockScreen_ad_url. */
    @Test
    public void newsButtonOpensTheOnlineParametersWebPage() throws Exception {
        // A server just for this test; the finally below clears the property it sets.
        int port = LocalServers.start();
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        try {
            UpgradeCheckUtils.checkUpgrade(RuntimeEnvironment.getApplication());
            // Polls until MobclickAgent has a LockScreen_ad_url parameter, up to about 10 s.
            for (int i = 0; i < 100 && MobclickAgent.getConfigParams(host.getContext(), "LockScreen_ad_url").isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            host.getContentView().findViewById(R.id.btn_locker_news).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            WebViewController page = (WebViewController) host.getViews().get(WebViewController.class.getName());
            assertTrue(page != null && page.isShowing());
            // The page's url field is the server address plus /page/news.html.
            assertEquals("http://127.0.0.1:" + port + "/page/news.html", ReflectionHelpers.getField(page, "url"));
        } finally {
            System.clearProperty("lockscreen.server");
        }
    }

    /** With a PIN, the power key's long press on the news web page asks for the PIN, which unlocks. */
    @Test
    public void leavingTheWebPageAsksForThePin() throws Exception {
        AppSettings.setLockSecurityType(2);
        AppSettings.setLockPatternPassword("1509");
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        ZuiAdNotification news = new ZuiAdNotification(ZuiAdNotification.AD_TYPE_NEWS);
        news.setNewsAdModel(NewsAdModel.parse(new JSONArray("[{\"topic\":\"t\",\"url\":\"http://127.0.0.1/n\"}]")).get(0));
        screen.onNotificationOpenRequested(news);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ACTION_CLOSE_SYSTEM_DIALOGS with reason globalactions is what the system sends when the
        // power-key menu opens; the receiver is called directly.
        new ScreenReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The web page's own prompt, not the lock screen's.
        LockScreenController popup = ReflectionHelpers.getField(host.getViews().get(WebViewController.class.getName()), "popup");
        assertTrue(popup != null && popup.isShowing());
        View pad = LockProcess.pinPad(host.getContentView());
        // Still locked while the pad is up.
        assertEquals(com.drarivo.suite.lockscreen.LockScreenController.LockState2.LOCKED, host.getState());
        LockProcess.tapPin(pad, "1509");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The stored PIN unlocks the host itself.
        assertEquals(com.drarivo.suite.lockscreen.LockScreenController.LockState2.UNLOCKED, host.getState());
    }

    /** The news web page's back and reload buttons each carry a word. */
    @Test
    public void webPageButtonsCarryAWord() throws Exception {
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        ZuiAdNotification news = new ZuiAdNotification(ZuiAdNotification.AD_TYPE_NEWS);
        news.setNewsAdModel(NewsAdModel.parse(new JSONArray("[{\"topic\":\"t\",\"url\":\"http://127.0.0.1/n\"}]")).get(0));
        screen.onNotificationOpenRequested(news);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The web page controller's rootView, read by reflection and laid out at 720 x 1280.
        View page = ReflectionHelpers.getField(host.getViews().get(WebViewController.class.getName()), "rootView");
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 720, 1280);
        assertTrue(com.drarivo.suite.lockscreen.LockProcess.word(page.findViewById(R.id.img_back)) != null);
        assertTrue(com.drarivo.suite.lockscreen.LockProcess.word(page.findViewById(R.id.img_refresh)) != null);
    }

    @Test
    public void cameraItemOpensTheCameraWithoutAPassword() {
        AppSettings.setLockSecurityType(0);
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        // collapse() is the action the test drives for the camera item.
        screen.collapse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The most recent start: the lock screen activity of lock() came before it.
        String action = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction();
        // Either the plain or the secure still-image camera action is accepted.
        assertTrue(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA.equals(action)
                || MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA_SECURE.equals(action));
    }

    /** With usage access the camera opens over the lock, and the guide window's box, which closes the guide, carries a word. */
    @Test
    public void theCameraGuideBoxCarriesAWord() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.setLockSecurityType(0);
        // Usage access is granted to this app through the AppOps shadow.
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        android.content.pm.ResolveInfo settings = new android.content.pm.ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccessSettings";
        // Lets ACTION_USAGE_ACCESS_SETTINGS resolve to a settings activity.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        // The guide window's singleton is cleared so it is built afresh.
        ReflectionHelpers.setStaticField(com.drarivo.suite.lockscreen.view.cameraguide.CameraGuideWindow.class, "instance", null);
        ((LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName())).collapse();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View box = null;
        // Searches every window the shadow WindowManager holds; the last one with a camera_box
        // wins.
        for (View window : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            box = window.findViewById(R.id.camera_box) != null ? window.findViewById(R.id.camera_box) : box;
        }
        View root = box.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // The box shows with a real height once the root is laid out.
        assertTrue(box.isShown() && box.getHeight() > 0);
        assertTrue(com.drarivo.suite.lockscreen.LockProcess.word(box) != null);
    }

    /** The flashlight page's back, torch and SOS buttons lie on the screen with a size and each carries a word. */
    @Test
    public void flashlightPageButtonsCarryAWord() {
        ((LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName())).open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = host.getContentView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        for (int id : new int[]{R.id.back_img, R.id.flashlight_compass_box, R.id.flashlight_sos_switch_img}) {
            View button = host.getContentView().findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // On screen: shown, with a width, and its top and bottom inside 0 to 1280.
            assertTrue(button.isShown() && button.getWidth() > 0 && at[1] >= 0 && at[1] + button.getHeight() <= 1280);
            assertTrue(com.drarivo.suite.lockscreen.LockProcess.word(button) != null);
        }
    }

    @Test
    public void noteIsSavedWhenThePageHides() {
        LockScreenViewController screen = (LockScreenViewController) host.getViews().get(LockScreenViewController.class.getName());
        // The panel's note shortcut expands the menu, which opens the note page.
        screen.expand();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The note page is held in the field newsDetailController.
        NoteViewController note = ReflectionHelpers.getField(screen, "newsDetailController");
        assertTrue(note.isShowing());
        EditText text = host.getContentView().findViewById(R.id.edt_note);
        text.setText("buy milk");
        // The back key on the text field closes the page, which saves the note.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // contains, not equals, because the stored note carries more than the typed text.
        assertTrue(LockerSettings.getLockerNote().contains("buy milk"));
        // Opened again, the page shows the saved text without its markers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        screen.expand();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Read from the field found anew after the page reopens.
        assertEquals("buy milk", ((EditText) host.getContentView().findViewById(R.id.edt_note)).getText().toString());
    }

    /** Back on the lock screen from the note, the wallpaper still follows the tilt sensor. */
    @Test
    public void closingTheNoteKeepsTheWallpaperTilting() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so the tilt listener has a sensor to register on.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LockScreenViewController screen = relock();
        // The tilt listener of the KeyguardViewController singleton, read by reflection.
        SensorEventListener tilt = ReflectionHelpers.getField(KeyguardViewController.getInstance(null), "sensorListener");
        assertTrue(shadowOf(sensors).hasListener(tilt));
        screen.expand();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ((EditText) host.getContentView().findViewById(R.id.edt_note)).dispatchKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The same listener must still be registered after the note closes.
        assertTrue(shadowOf(sensors).hasListener(tilt));
    }
}

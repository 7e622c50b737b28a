package com.drarivo.suite.lockscreen.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.receiver.BatteryReceiver;
import com.drarivo.suite.lockscreen.service.SystemNotificationListener;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ProximitySensorManager;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.JokeViewController;
import com.drarivo.ui.lockpattern.LockNumberView;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/**
 * A posted notification lands in the lock-screen list; clear-all empties it; a right swipe opens an entry
 * (through the unlock prompt when a password is set), a left swipe dismisses it; privacy hides the message text;
 * the joke row opens the joke page.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationViewTest {

    static final String OPEN_ACTION = "test.OPEN_BOB";

    /** Each test is a new process: the static registrations and settings of the last one are dropped. */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(BatteryReceiver.class, "registered", false);
        ReflectionHelpers.setStaticField(ProximitySensorManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
    }

    /** Posts Bob's message through the listener service on a shown lock screen and returns the list holding it. */
    static NotificationView postBobsMessage(NiceLockApplication app) {
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent(OPEN_ACTION), PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Bob").setContentText("Call me").setTicker("Bob").setContentIntent(open).build();
        StatusBarNotification sbn = new StatusBarNotification("com.android.mms", "com.android.mms", 8, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
        Robolectric.buildService(SystemNotificationListener.class).create().get().onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();
        return shownList(app);
    }

    /** The notification list in the lock screen's windows. */
    static NotificationView shownList(NiceLockApplication app) {
        NotificationView list = null;
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            View found = window.findViewById(R.id.notification_list_view);
            if (found instanceof NotificationView) {
                list = (NotificationView) found;
            }
        }
        return list;
    }

    /** Position of Bob's row (a joke row may stand above it). */
    static int bobsRow(NotificationView list) {
        for (int i = 0; i < list.notifications.size(); i++) {
            if ("com.android.mms".equals(list.notifications.get(i).getPackageName())) {
                return i;
            }
        }
        return -1;
    }

    /** Drags Bob's row sideways by dx with real touches on the SwipeListView, then lets its animation end. */
    static void swipeBobsRow(NotificationView list, float dx) {
        swipeRow(list, bobsRow(list), dx);
    }

    static void swipeRow(NotificationView list, int position, float dx) {
        SwipeListView rows = list.notificationList;
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 3000);
        View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        touch(rows, t, t, MotionEvent.ACTION_DOWN, 240, y);
        touch(rows, t, t + 20, MotionEvent.ACTION_MOVE, 240 + dx / 4, y);
        touch(rows, t, t + 40, MotionEvent.ACTION_MOVE, 240 + dx, y);
        touch(rows, t, t + 60, MotionEvent.ACTION_UP, 240 + dx, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void touch(View view, long downTime, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** True when the entry's PendingIntent started its activity. */
    static boolean opened(NiceLockApplication app) {
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (OPEN_ACTION.equals(started.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void clearAllEmptiesTheList() {
        NotificationView list = postBobsMessage(LockProcess.showLockScreen());
        boolean listed = false;
        for (IScreenNotification row : list.notifications) {
            listed |= "Bob".equals(row.getTitle());
        }
        assertTrue(listed);
        // The mask over the wallpaper fades in under the listed notifications.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View mask = list.getRootView().findViewById(R.id.img_msg_bg_mask);
        assertTrue(mask.isShown() && mask.getAlpha() == 1f);
        // The clear button slides the rows out, then empties the list.
        list.findViewById(R.id.btn_clear_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.adapter.getCount());
    }

    /** The row of a posted notification shows its title and text inside the list, on the part a swipe moves. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPostedRowShowsItsTitleAndText() {
        NotificationView list = postBobsMessage(LockProcess.showLockScreen());
        View root = list.getRootView();
        android.util.DisplayMetrics dm = list.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        SwipeListView rows = list.notificationList;
        View row = rows.getChildAt(bobsRow(list) - rows.getFirstVisiblePosition());
        View front = row.findViewById(R.id.front);
        for (int id : new int[] {R.id.txt_app_name, R.id.txt_content}) {
            TextView text = row.findViewById(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(text.isShown() && text.getGlobalVisibleRect(shown));
            assertTrue(shown.width() > 0 && shown.height() == text.getHeight());
            assertTrue(front.findViewById(id) == text);
        }
        assertEquals("Bob", ((TextView) row.findViewById(R.id.txt_app_name)).getText().toString());
        assertEquals("Call me", ((TextView) row.findViewById(R.id.txt_content)).getText().toString());
    }

    /** With the list full, its clear-all button stays above the row of news and red-packet buttons. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theClearButtonOfAFullListStaysAboveTheButtonRow() {
        NiceLockApplication app = LockProcess.showLockScreen();
        for (int i = 0; i < 8; i++) {
            Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                    .setContentTitle("Bob " + i).setContentText("Call me").build();
            Robolectric.buildService(SystemNotificationListener.class).create().get().onNotificationPosted(new StatusBarNotification(
                    "com.android.mms", "com.android.mms", 20 + i, null, 0, 0, 0, n, Process.myUserHandle(), System.currentTimeMillis()));
            shadowOf(Looper.getMainLooper()).idle();
        }
        NotificationView list = shownList(app);
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        list.onAction();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] button = new int[2];
        int[] buttonRow = new int[2];
        View clear = list.findViewById(R.id.btn_clear_notifications);
        clear.getLocationInWindow(button);
        ((View) root.findViewById(R.id.btn_locker_news).getParent()).getLocationInWindow(buttonRow);
        assertTrue(button[1] + clear.getHeight() + " > " + buttonRow[1], button[1] + clear.getHeight() <= buttonRow[1]);
    }

    /** The clear-all button and the smart-start, red-packet and news buttons each show a colour of their own. */
    @Test
    public void theClearButtonAndTheButtonRowShowColoursOfTheirOwn() {
        View root = LockProcess.showLockScreen().getLockStateManager().getContentView();
        Set<Integer> colours = new HashSet<>();
        for (int id : new int[]{R.id.btn_clear_notifications, R.id.btn_smart_start, R.id.btn_red_packet, R.id.btn_locker_news}) {
            // The face is one solid shape with its word in the middle: its colour shows at the middle of its top edge.
            android.graphics.Bitmap face = ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
            colours.add(face.getPixel(face.getWidth() / 2, 1));
        }
        assertEquals(4, colours.size());
    }

    @Test
    public void swipeRightOpensTheEntryAndSwipeLeftDismissesIt() {
        NiceLockApplication app = LockProcess.showLockScreen();
        NotificationView list = postBobsMessage(app);
        swipeBobsRow(list, -300);
        assertEquals(-1, bobsRow(list));
        assertFalse(opened(app));

        list = postBobsMessage(app);
        swipeBobsRow(list, 300);
        assertTrue(opened(app));
        assertEquals(LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
    }


    @Test
    public void withAPinTheEntryOpensOnlyAfterTheRightPin() {
        AppSettings.setLockSecurityType(2);
        AppSettings.setLockPatternPassword("1509");
        NiceLockApplication app = LockProcess.showLockScreen();
        swipeBobsRow(postBobsMessage(app), 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(opened(app));

        View pad = LockProcess.pinPad(app.getLockStateManager().getContentView());
        // A wrong PIN (1234) keeps the entry closed; input is off while the indicator shakes.
        LockProcess.tapPin(pad, "1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(opened(app));
        ((LockNumberView) pad).clearPattern();
        LockProcess.tapPin(pad, "1509");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(opened(app));
    }

    @Test
    public void privacyHidesTheMessageText() {
        AppSettings2.setPrivacyProtection(true);
        NotificationView list = postBobsMessage(LockProcess.showLockScreen());
        View row = list.adapter.getView(bobsRow(list), null, list.notificationList);
        TextView content = row.findViewById(R.id.txt_content);
        assertEquals(list.getContext().getString(R.string.app_notify, 1), content.getText().toString());
        assertFalse(content.getText().toString().contains("Call me"));
    }

    /** Under privacy, two notifications of one app already active when the lock screen shows count as two. */
    @Test
    public void privacyCountsTheActiveNotificationsLoadedAtLock() {
        LockerSettings.setUnlockTipsDone();
        AppSettings2.setPrivacyProtection(true);
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        ShadowNotificationListenerService listener = Shadow.extract(
                Robolectric.buildService(SystemNotificationListener.class).create().get());
        for (int id = 1; id <= 2; id++) {
            Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                    .setContentTitle("Bob").setContentText("Call me " + id).build();
            listener.addActiveNotification(new StatusBarNotification("com.android.mms", "com.android.mms", id, null, 0, 0, 0,
                    n, Process.myUserHandle(), System.currentTimeMillis()));
        }
        LockProcess.showLockScreen();
        // The list loads the active notifications 1.5 s after the lock screen shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        NotificationView list = shownList(app);
        assertEquals(app.getString(R.string.app_notifies, 2), list.notifications.get(bobsRow(list)).getContent());
    }

    /** A posted notification brings the joke row to the top of the list; a right swipe on it opens the joke page. */
    @Test
    public void swipingTheJokeRowOpensTheJokePage() throws Exception {
        NiceLockApplication app = LockProcess.showLockScreen();
        NotificationView list = postBobsMessage(app);
        for (int i = 0; i < 50 && list.notifications.get(0).getNotifyType() != IScreenNotification.NotifyType.NEWS_AD; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        IScreenNotification joke = list.notifications.get(0);
        assertEquals(IScreenNotification.NotifyType.NEWS_AD, joke.getNotifyType());
        swipeRow(list, 0, 300);
        BaseViewController page = app.getLockStateManager().getViews().get(JokeViewController.class.getName());
        assertTrue(page.isShowing());
        assertEquals(joke.getContent(), ((TextView) ((View) ReflectionHelpers.getField(page, "rootView"))
                .findViewById(R.id.joke_content_txt)).getText().toString());
        assertFalse(list.notifications.contains(joke));
    }
}

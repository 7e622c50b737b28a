/*
 * Checks the heads-up window that the red-packet notifier adds while the lock screen is enabled
 * but not showing. Each test first clears the NotifierManager singleton, builds the app with
 * LockProcess.start and posts a com.tencent.mm notification through
 * RedPacketNotifier.onNotificationPosted. It then advances the main looper to step through the
 * show, the timed slide-out and the grab animations. Windows are counted through the window
 * manager's shadow before and after. saysSomething and says walk a window's first list row to
 * check that it shows text.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketClickService;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketService;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A WeChat red packet arriving while unlocked slides down a heads-up window that leaves after 10 s, or opens on a grab. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketHeadsUpTest {

    /**
     * Nulling the static field through reflection makes the next NotifierManager access build a
     * new instance. Without this, a later test would add windows through an earlier test's
     * context, and the window counts taken from this test's window manager would not match.
     */
    @Before
    public void freshNotifiers() {
        // The notifier windows are a process-wide singleton kept with the first context; each test's application builds its own.
        ReflectionHelpers.setStaticField(NotifierManager.class, "instance", null);
    }

    @Test
    public void redPacketWhileUnlockedShowsHeadsUpWindow() {
        // The settings are written before LockProcess.start, so the new process reads them at
        // startup; red-packet opening is set to 1 and the unlocked-notification flag is on.
        AppSettings.setLockScreenOn(true);
        AppSettings.setRedPacketOpened(1);
        AppSettings.setRedPacketUnlockNotification(true);
        // start brings the app up without showing the lock screen, unlike showLockScreen in the
        // other red-packet tests, so the packet arrives in the unlocked state.
        NiceLockApplication app = LockProcess.start();
        // No content intent is set here, because this test never grabs the packet; it only checks
        // the timeout and the reminder.
        Notification n = new Notification.Builder(app, "wechat").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Carol").setContentText("[微信红包]恭喜发财").build();
        // Both the package and the op package are com.tencent.mm, with id 9, a null tag and the
        // current time as the post time.
        StatusBarNotification sbn = new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 9, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // The count is taken before the post, so the asserts isolate the one window the notifier
        // adds from any window the app already holds.
        int before = windows.getViews().size();
        RedPacketNotifier.onNotificationPosted(app, sbn);
        // idle runs the work already queued on the main thread without moving the clock, so the
        // window is added but its 10 s timeout has not yet fired.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, windows.getViews().size());
        // The Vibrator shadow keeps the length of the last vibration; the heads-up is expected to
        // vibrate for 1000 ms.
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The prompt slides away on its own after 10 s and leaves the app's reminder, whose tap and dismissal RedPacketClickServiceTest and RedPacketServiceTest cover.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(before, windows.getViews().size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is looked up by id 10009 in the NotificationManager shadow; if nothing was
        // posted under that id, the next line fails on a null notification.
        Notification reminder = shadowOf(manager).getNotification(10009);
        // The PendingIntent shadow gives back the saved Intent, so the test compares target class
        // names: a tap goes to RedPacketClickService and a dismissal to RedPacketService.
        assertEquals(RedPacketClickService.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(RedPacketService.class.getName(), shadowOf(reminder.deleteIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void grabOnHeadsUpOpensWeChatAndShowsSuccessBanner() {
        AppSettings.setLockScreenOn(true);
        AppSettings.setRedPacketOpened(1);
        AppSettings.setRedPacketUnlockNotification(true);
        NiceLockApplication app = LockProcess.start();
        // This immutable activity intent carries a custom action, which the assert after the grab
        // looks for among the started activities.
        PendingIntent weChat = PendingIntent.getActivity(app, 4, new Intent("com.tencent.mm.OPEN_PACKET"), PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(app, "wechat").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Frank").setContentText("[微信红包]恭喜发财").setContentIntent(weChat).build();
        StatusBarNotification sbn = new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 11, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();
        RedPacketNotifier.onNotificationPosted(app, sbn);
        shadowOf(Looper.getMainLooper()).idle();
        // The last view in the shadow's list is taken as the prompt, since the notifier's window
        // is the one added last.
        View prompt = windows.getViews().get(windows.getViews().size() - 1);
        assertTrue(saysSomething(prompt));
        prompt.findViewById(R.id.go_red_packet).performClick();
        // One second lets the prompt's slide-out end and the success banner's slide-in begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("com.tencent.mm.OPEN_PACKET", shadowOf(app).getNextStartedActivity().getAction());
        // The prompt has slid out and the success banner has slid down in its place; it leaves after 3 s.
        assertEquals(before + 1, windows.getViews().size());
        // The count matches the prompt-only count, but the view at the prompt's old index is a
        // different object, so the prompt window was removed and the banner added in its place.
        assertNotSame(prompt, windows.getViews().get(before));
        assertTrue(saysSomething(windows.getViews().get(before)));
        // Four seconds covers the banner's 3 s stay plus its slide-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(before, windows.getViews().size());
    }

    /** True when the window's row holds, on its swiped front, a shown TextView (not a button) with text. */
    static boolean saysSomething(View window) {
        // This throws if the window has no list_notifications view or if the list has no adapter.
        android.widget.ListView list = window.findViewById(R.id.list_notifications);
        // Asking the adapter for position 0 with no convertView builds the row directly, so the
        // list does not need a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        return says(row.findViewById(R.id.red_packet_front));
    }

    /**
     * Depth-first search. A TextView that is not a Button decides for its own subtree, and Buttons
     * are skipped because Button extends TextView and a button label would count otherwise.
     * Visibility is checked on that view only, not on its ancestors.
     */
    private static boolean says(View view) {
        if (view instanceof android.widget.TextView && !(view instanceof android.widget.Button)) {
            return view.getVisibility() == View.VISIBLE && ((android.widget.TextView) view).getText().length() > 0;
        }
        boolean says = false;
        // The instanceof test in the loop condition makes a non-group leaf skip the loop and
        // return false. The |= keeps visiting the remaining children after a match.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            says |= says(((android.view.ViewGroup) view).getChildAt(i));
        }
        return says;
    }
}

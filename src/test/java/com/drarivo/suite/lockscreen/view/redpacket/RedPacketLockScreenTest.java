package com.drarivo.suite.lockscreen.view.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.RedPacketViewController;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** A red packet arriving while locked opens the red-packet page on the lock screen; grabbing it opens WeChat. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketLockScreenTest {

    /** Each test is a new process: the settings of the last one are dropped. */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(SharedPrefs.class, "instance", null);
    }

    /** True when the packet's PendingIntent started WeChat. */
    public static boolean weChatOpened(NiceLockApplication app) {
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if ("com.tencent.mm.OPEN_PACKET".equals(started.getAction())) {
                return true;
            }
        }
        return false;
    }

    /** Posts a WeChat red packet to the shown lock screen and returns the red-packet window's packet. */
    public static View postRedPacket(NiceLockApplication app) {
        PendingIntent weChat = PendingIntent.getActivity(app, 5, new Intent("com.tencent.mm.OPEN_PACKET"), PendingIntent.FLAG_IMMUTABLE);
        Notification n = new Notification.Builder(app, "wechat").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Erin").setContentText("[微信红包]大吉大利").setContentIntent(weChat).build();
        StatusBarNotification sbn = new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 10, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
        RedPacketNotifier.onNotificationPosted(app, sbn);
        shadowOf(Looper.getMainLooper()).idle();
        boolean pageShown = false;
        for (BaseViewController view : app.getLockStateManager().getViews().values()) {
            pageShown |= view instanceof RedPacketViewController && view.isShowing();
        }
        assertTrue(pageShown);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View packet = null;
        for (View window : windows.getViews()) {
            if (window.findViewById(R.id.packet_bg) != null) {
                packet = window.findViewById(R.id.packet_bg);
            }
        }
        return packet;
    }

    @Test
    public void redPacketWhileLockedOpensRedPacketPage() {
        AppSettings.setRedPacketOpened(1);
        // With "enter WeChat" on, the packet would open in WeChat at once instead.
        AppSettings.setRedPacketEnterWeChat(false);
        NiceLockApplication app = LockProcess.showLockScreen();
        // Without a password, a tap on the packet opens it in WeChat and unlocks.
        postRedPacket(app).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("com.tencent.mm.OPEN_PACKET", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
    }


    /** The page shows its open button on the packet, within the screen; a tap there opens the packet in WeChat. */
    @Test
    public void aTapOnTheShownOpenButtonOpensThePacket() {
        AppSettings.setRedPacketOpened(1);
        AppSettings.setRedPacketEnterWeChat(false);
        NiceLockApplication app = LockProcess.showLockScreen();
        View root = postRedPacket(app).getRootView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View open = root.findViewById(R.id.packet_grab_btn);
        int[] at = new int[2];
        open.getLocationInWindow(at);
        float x = at[0] + open.getWidth() / 2f;
        float y = at[1] + open.getHeight() / 2f;
        assertTrue(open.isShown() && open.getWidth() > 0 && y < 1280);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(t, t, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(weChatOpened(app));
    }

    /** With a PIN, grabbing the packet brings up the PIN prompt; the right PIN opens it in WeChat. */
    @Test
    public void withAPinGrabbingAsksForThePinThenOpensWeChat() {
        AppSettings.setRedPacketOpened(1);
        AppSettings.setRedPacketEnterWeChat(false);
        AppSettings.setLockSecurityType(2);
        AppSettings.setLockPatternPassword("1509");
        NiceLockApplication app = LockProcess.showLockScreen();
        postRedPacket(app).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(weChatOpened(app));

        View pad = LockProcess.pinPad(app.getLockStateManager().getContentView());
        LockProcess.tapPin(pad, "1509");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(weChatOpened(app));
        assertEquals(LockScreenController.LockState2.UNLOCKED, app.getLockStateManager().getState());
    }
}

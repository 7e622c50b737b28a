package com.drarivo.suite.lockscreen.view.redpacket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.RedPacketViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J4: a red packet arriving while locked opens the red-packet page on the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketLockScreenTest {

    @Test
    public void redPacketWhileLockedOpensRedPacketPage() {
        AppSettings.setRedPacketOpened(1);
        // With "enter WeChat" on, the packet would open in WeChat at once instead.
        AppSettings.setRedPacketEnterWeChat(false);
        NiceLockApplication app = LockProcess.showLockScreen();
        Notification n = new Notification.Builder(app, "wechat").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Erin").setContentText("[微信红包]大吉大利").build();
        StatusBarNotification sbn = new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 10, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
        RedPacketNotifier.onNotificationPosted(app, sbn);
        shadowOf(Looper.getMainLooper()).idle();
        boolean pageShown = false;
        for (BaseViewController view : app.getLockStateManager().getViews().values()) {
            pageShown |= view instanceof RedPacketViewController && view.isShowing();
        }
        assertTrue(pageShown);
    }
}

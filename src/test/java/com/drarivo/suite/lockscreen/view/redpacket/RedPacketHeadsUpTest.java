package com.drarivo.suite.lockscreen.view.redpacket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

/** J1, J5: a WeChat red packet arriving while unlocked slides down a heads-up window that leaves after 10 s. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketHeadsUpTest {

    @Test
    public void redPacketWhileUnlockedShowsHeadsUpWindow() {
        AppSettings.setLockScreenOn(true);
        AppSettings.setRedPacketOpened(1);
        AppSettings.setRedPacketUnlockNotification(true);
        NiceLockApplication app = LockProcess.start();
        Notification n = new Notification.Builder(app, "wechat").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Carol").setContentText("[微信红包]恭喜发财").build();
        StatusBarNotification sbn = new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 9, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();
        RedPacketNotifier.onNotificationPosted(app, sbn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, windows.getViews().size());
        // The prompt slides away on its own after 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(before, windows.getViews().size());
    }
}

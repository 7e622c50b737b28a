package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A notification of a notify-set app, posted while locked, shows on the lock screen and leaves when removed. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationListenerTest {

    @Test
    public void postedNotificationShowsWhileLocked() {
        NiceLockApplication app = LockProcess.showLockScreen();
        Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Alice").setContentText("See you at eight").setTicker("Alice").build();
        StatusBarNotification sbn = new StatusBarNotification("com.android.mms", "com.android.mms", 7, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
        SystemNotificationListener listener = Robolectric.buildService(SystemNotificationListener.class).create().get();
        listener.onNotificationPosted(sbn);
        // The list inserts the row when its change animation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(LockProcess.listsNotification(app, "Alice"));

        // Cleared by the app, the row leaves the lock screen after the removal delay.
        listener.onNotificationRemoved(sbn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(LockProcess.listsNotification(app, "Alice"));
    }
}

package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G2: a notification seen through accessibility, while locked, shows on the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationServiceTest {

    @Test
    public void notificationEventShowsWhileLocked() {
        NiceLockApplication app = LockProcess.showLockScreen();
        Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Bob").setContentText("Running late").setTicker("Bob: Running late").build();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.android.mms");
        event.setParcelableData(n);
        Robolectric.buildService(SystemNotificationService.class).create().get().onAccessibilityEvent(event);
        // The list inserts the row when its change animation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(LockProcess.listsNotification(app, "Bob"));
    }
}

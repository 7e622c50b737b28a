/*
 * Drives the accessibility service by hand with notification-state events while the lock screen is
 * up. The first test checks, from the configuration the manifest entry declares, that the service
 * would be sent TYPE_NOTIFICATION_STATE_CHANGED at all. It then feeds one such event carrying a
 * Notification and waits for the row to appear in the lock screen's list. The second test feeds an
 * event from com.tencent.mm that has no Notification attached. It checks that the service returns
 * without throwing and that the lock state is still LOCKED.
 */
package com.drarivo.suite.lockscreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.utils.AppSettings;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** A notification seen through accessibility, while locked, shows on the lock screen. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationServiceTest {

    @Test
    public void notificationEventShowsWhileLocked() {
        NiceLockApplication app = LockProcess.showLockScreen();
        // The system hands the service only the event types of the configuration its manifest entry declares.
        ResolveInfo declared = app.getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        // The hidden AccessibilityServiceInfo(ResolveInfo, Context) constructor is reached by
        // reflection; it reads the service's XML meta-data, fetched above with GET_META_DATA, and
        // that is where eventTypes comes from.
        AccessibilityServiceInfo info = ReflectionHelpers.callConstructor(AccessibilityServiceInfo.class,
                ClassParameter.from(ResolveInfo.class, declared), ClassParameter.from(Context.class, app));
        // eventTypes is a bit mask, so the AND is non-zero only when the notification-state bit is
        // among the declared types.
        assertTrue((info.eventTypes & AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) != 0);
        Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Bob").setContentText("Running late").setTicker("Bob: Running late").build();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        event.setPackageName("com.android.mms");
        // The Notification rides as the event's parcelable data, the slot the service reads it
        // from.
        event.setParcelableData(n);
        // onAccessibilityEvent is called directly on the created instance; no accessibility
        // connection is made.
        Robolectric.buildService(SystemNotificationService.class).create().get().onAccessibilityEvent(event);
        // The list inserts the row when its change animation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(LockProcess.listsNotification(app, "Bob"));
    }

    /** A toast from WeChat comes as a notification event without a Notification; the service goes on. */
    @Test
    public void weChatToastEventIsIgnored() {
        NiceLockApplication app = LockProcess.showLockScreen();
        AppSettings.setRedPacketOpened(1);
        // No setParcelableData call follows, so the event's parcelable data stays null, as for a
        // toast.
        AccessibilityEvent toast = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
        toast.setPackageName("com.tencent.mm");
        Robolectric.buildService(SystemNotificationService.class).create().get().onAccessibilityEvent(toast);
        shadowOf(Looper.getMainLooper()).idle();
        // Reaching this line means onAccessibilityEvent returned without an exception; the lock
        // state must also be unchanged.
        assertEquals(LockScreenController.LockState2.LOCKED, app.getLockStateManager().getState());
    }
}

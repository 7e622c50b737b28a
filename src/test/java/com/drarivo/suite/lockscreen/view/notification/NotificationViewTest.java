package com.drarivo.suite.lockscreen.view.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.service.SystemNotificationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** G4: a posted notification lands in the lock-screen list, and clear-all empties it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationViewTest {

    @Test
    public void clearAllEmptiesTheList() {
        NiceLockApplication app = LockProcess.showLockScreen();
        Notification n = new Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle("Bob").setContentText("Call me").setTicker("Bob").build();
        StatusBarNotification sbn = new StatusBarNotification("com.android.mms", "com.android.mms", 8, null, 0, 0, 0, n,
                Process.myUserHandle(), System.currentTimeMillis());
        Robolectric.buildService(SystemNotificationListener.class).create().get().onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();

        NotificationView list = null;
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            View found = window.findViewById(R.id.notification_list_view);
            if (found instanceof NotificationView) {
                list = (NotificationView) found;
            }
        }
        boolean listed = false;
        for (IScreenNotification row : list.notifications) {
            listed |= "Bob".equals(row.getTitle());
        }
        assertTrue(listed);
        list.clearAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.adapter.getCount());
    }
}

/*
 * Filters a system notification and, while the lock screen is not unlocked, wraps it in an
 * AppNotification. It then posts a NotificationRemoveTask to the main thread so the controller
 * receives a REMOVE event for it. Only notifications that are not ongoing, have a body and come
 * from apps enabled in AppSettings pass the filter. Whatever the outcome, the key is removed from
 * the listener's pendingRemovals at the end.
 */
package com.drarivo.suite.lockscreen.service;

import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.utils.AppSettings;

class NotificationPostTask implements Runnable {
    final SystemNotificationListener listener;
    final StatusBarNotification notification;
    final String key;

    NotificationPostTask(SystemNotificationListener listener, StatusBarNotification notification, String key) {
        this.listener = listener;
        this.notification = notification;
        this.key = key;
    }

    @Override
    public void run() {
        // 1.Get StatusBarNotification package name
        String pack = notification.getPackageName();

        // 2.Check filtered conditions
        if (!notification.isOngoing()  // Filter ongoing notification first then others
                && notification.getNotification() != null  // Notification null check
                && AppSettings.isNotifyAppEnabled(pack)) {  // Notified apps
            // 3.Remove notification content from bulletin board
            LockScreenController lockScreen = ((NiceLockApplication) listener.getApplication()).getLockStateManager();
            // While the state is UNLOCKED nothing is dispatched; any other lock state sends the
            // event.
            if (lockScreen.getState() != LockScreenController.LockState2.UNLOCKED) {
                AppNotification appNotification = new AppNotification();
                appNotification.setStatusBarNotification(notification);
                appNotification.setPackageName(pack);

                // The controller is called on the main looper because this task may run on another
                // thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new NotificationRemoveTask(this, lockScreen, appNotification));
            }
        }
        // Runs on every path, including filtered-out and unlocked cases, so the key never stays
        // pending.
        listener.pendingRemovals.remove(key);
    }
}

/*
 * Accessibility service that acts as a second source of app notifications and handles only
 * notification-state-changed events. For each event that carries a Notification it queues a
 * MusicTrackTask on a single worker thread. It then applies the same per-app and ongoing filters
 * as SystemNotificationListener, skips notifications without ticker text, and adds the first
 * parsed notification to the controller directly on the callback thread. onDestroy stops the
 * worker and clears the static musicController.
 */
package com.drarivo.suite.lockscreen.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Notification;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.bus.event.NotificationEvent;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.view.musiccontroller.MusicMetadata;
import com.drarivo.suite.lockscreen.view.notification.NotificationParser;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SystemNotificationService extends AccessibilityService {
    /**
     * Static and shared across the process; onDestroy resets it to null.
     */
    public static MusicMetadata musicController;
    private Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ExecutorService) executor).shutdown();
        musicController = null;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        switch (event.getEventType()) {
            case AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED:
                // The red packet notifier sees every notification event, before the Notification
                // check and all filters.
                RedPacketNotifier.onAccessibilityEvent(getApplication(), event);

                String packageName = (String)event.getPackageName();
                Parcelable parcelable = event.getParcelableData();
                if (parcelable instanceof Notification) {
                    Notification notification = (Notification)parcelable;
                    // Queued before the per-app filter, so music tracking also covers apps that
                    // are disabled for lock screen display.
                    executor.execute(new MusicTrackTask(this, packageName, notification));

                    if (!AppSettings.isNotifyAppEnabled(packageName))
                        break;

                    // Ongoing status is read from FLAG_ONGOING_EVENT because no
                    // StatusBarNotification is available here. The package rules match
                    // SystemNotificationListener.
                    if ((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0) {
                        switch (packageName) {
                            case "com.tencent.mobileqq"://QQ
                                if ("QQ正在后台运行".equals(NotificationParser.getNotificationText(notification)))
                                    return;
                                break;
                            case "com.tencent.mobileqqi"://QQ(Inter)
                                break;
                            case "com.tencent.qqlite"://QQ Lite
                                if ("QQ正在后台运行".equals(NotificationParser.getNotificationText(notification)))
                                    return;
                                break;
                            default:
                                return ;
                        }
                    }

                    // Empty ticker text ends processing for every package except one listed
                    // exception.
                    if (TextUtils.isEmpty(notification.tickerText) && !packageName.equals("com.textra"))
                        break;

                    NiceLockApplication app = (NiceLockApplication)getApplication();
                    LockScreenController runtime = app.getLockStateManager();
                    // Requires exactly LOCKED, while SystemNotificationListener shows
                    // notifications in any state other than UNLOCKED.
                    if (runtime.getState() == LockScreenController.LockState2.LOCKED) {
                        // Passes null where the listener passes its StatusBarNotification.
                        List<AppNotification> appNotifications = NotificationParser.buildNotifications(getBaseContext(), packageName, notification, null, false);
                        if (appNotifications == null || appNotifications.size() <= 0) {
                            return;
                        }
                        AppNotification an = appNotifications.get(0);
                        if (an != null) {
                            NotificationEvent event1 = new NotificationEvent(an, NotificationEvent.NotificationAction.ADD);
                            // Delivered synchronously rather than posted, unlike the listener
                            // path.
                            runtime.onNotificationEvent(event1);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    protected void onServiceConnected() {
        // Only on API 16 or lower, and only when RomChecker reports that ROM, the service info is
        // replaced: all event types, all feedback kinds and a 100 ms notification timeout.
        // Otherwise the existing configuration stays in place.
        if (Build.VERSION.SDK_INT <= 16 && RomChecker.isMiui(getApplicationContext())) {
            AccessibilityServiceInfo accessibilityServiceInfo = new AccessibilityServiceInfo();
            accessibilityServiceInfo.eventTypes= AccessibilityEvent.TYPES_ALL_MASK;
            accessibilityServiceInfo.feedbackType= AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
            accessibilityServiceInfo.notificationTimeout=100;
            setServiceInfo(accessibilityServiceInfo);
        }
    }
}

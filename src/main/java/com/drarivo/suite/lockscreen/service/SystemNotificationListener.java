/*
 * Notification listener that keeps a static handle to the live instance and mirrors posted
 * notifications onto the lock screen. Each notification is keyed as package|id. Posts and removals
 * go through main-thread tasks kept per key in pendingPosts and pendingRemovals, so a quick repost
 * replaces or cancels earlier work. A posted notification is shown only if its app is enabled in
 * settings, it passes the ongoing filter, and the controller is not UNLOCKED.
 */
package com.drarivo.suite.lockscreen.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.view.notification.NotificationParser;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

@TargetApi(18)
public class SystemNotificationListener extends NotificationListenerService {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older instance's teardown does not wipe a newer one.
     */
    protected static SystemNotificationListener instance;

    public static SystemNotificationListener getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    String currentKey;
    public String getCurrentKey() {
        return currentKey;
    }

    Executor executor = Executors.newSingleThreadExecutor();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    HashMap<String, Runnable> pendingRemovals = new HashMap<String, Runnable>();
    HashMap<String, Runnable> pendingPosts = new HashMap<String, Runnable>();

    @SuppressLint("NewApi")
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {

        RedPacketNotifier.onNotificationPosted(getApplication(), sbn);
        // Key example: package "com.example" with id 7 gives "com.example|7". The tag is not part
        // of the key, so notifications with the same id but different tags share a key.
        final String key = sbn.getPackageName() + "|" + sbn.getId();

        // The delayed music check is queued first. showNotificationIfLocked then cancels any
        // pending removal for the same key.
        schedulePost(key, sbn);
        showNotificationIfLocked(key, sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        final String key = sbn.getPackageName() + "|" + sbn.getId();
        // Only one removal task is kept per key. A second removal while one is pending schedules
        // nothing, and a repost within the 1000 ms delay cancels the task, e.g. removed at t=0 and
        // reposted at t=400 ms means the task never runs.
        if (pendingRemovals.get(key) == null) {
            NotificationPostTask removeTask = new NotificationPostTask(this, sbn, key);
            mainHandler.postDelayed(removeTask, 1000);
            pendingRemovals.put(key, removeTask);
        }
    }

    private void showNotificationIfLocked(String key, StatusBarNotification sbn) {
        // This runs before any filter, so even a repost that is filtered out still cancels the
        // pending removal.
        if (pendingRemovals.get(key) != null) {
            mainHandler.removeCallbacks(pendingRemovals.get(key));
            pendingRemovals.remove(key);
        }

        String packageName = sbn.getPackageName();

        Notification n = sbn.getNotification();

        if (n == null || !AppSettings.isNotifyAppEnabled(packageName)) {
            return ;
        }

        // Ongoing notifications are dropped except from three listed packages, and two of those
        // are still dropped when their text equals one fixed string.
        if (sbn.isOngoing()) {
            switch (packageName) {
                case "com.tencent.mobileqq"://QQ
                    if ("QQ正在后台运行".equals(NotificationParser.getNotificationText(n)))
                        return;
                    break;
                case "com.tencent.mobileqqi"://QQ(Inter)
                    break;
                case "com.tencent.qqlite"://QQ Lite
                    if ("QQ正在后台运行".equals(NotificationParser.getNotificationText(n)))
                        return;
                    break;
                default:
                    return;
            }
        }

        NiceLockApplication app = (NiceLockApplication)getApplication();
        LockScreenController runtime = app.getLockStateManager();

        // Nothing is shown while UNLOCKED; every other state passes.
        if (runtime.getState() == LockScreenController.LockState2.UNLOCKED)
            return ;


        List<AppNotification> appNotifications = NotificationParser.buildNotifications(getBaseContext(),
                sbn.getPackageName(), n, sbn, false);
        if (appNotifications == null || appNotifications.size() <= 0) {
            return;
        }
        // Only the first parsed notification is forwarded. A null or empty list ends processing
        // here.
        AppNotification notification = appNotifications.get(0);
        if (notification != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            // The add is posted to the main thread rather than run inline.
            handler.post(new NotificationAddTask2(this, runtime, notification));
        }
    }

    /**
     * Debounces posts per key: a repost within 100 ms cancels the earlier MusicCheckTask, so only
     * the latest notification for that key is checked.
     */
    private void schedulePost(String key, StatusBarNotification sbn) {
        if (pendingPosts.get(key) != null) {
            mainHandler.removeCallbacks(pendingPosts.get(key));
            pendingPosts.remove(key);
        }

        MusicCheckTask musicTask = new MusicCheckTask(SystemNotificationListener.this, sbn, key);
        mainHandler.postDelayed(musicTask, 100);
        pendingPosts.put(key, musicTask);
    }
}

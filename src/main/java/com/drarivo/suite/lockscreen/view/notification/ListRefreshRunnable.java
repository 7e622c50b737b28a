/*
 * Deferred task that makes the view reload its list of system notifications when it runs.
 */
package com.drarivo.suite.lockscreen.view.notification;

class ListRefreshRunnable implements Runnable {
    final NotificationView notificationView;

    ListRefreshRunnable(NotificationView notificationView){
        this.notificationView = notificationView;
    }


    public void run() {
        notificationView.loadSystemNotifications();
    }
}

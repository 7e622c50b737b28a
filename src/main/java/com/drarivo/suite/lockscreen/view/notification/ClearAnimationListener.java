/*
 * Runs when the clear-all animation ends. It cancels the system's notifications through the shared
 * listener service instance when one exists, then empties the view's list and refreshes its
 * adapter.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.drarivo.suite.lockscreen.service.SystemNotificationListener;

class ClearAnimationListener extends AnimatorListenerAdapter {

    final NotificationView notificationView;

    ClearAnimationListener(NotificationView notificationView){
        this.notificationView = notificationView;
    }

    public void onAnimationEnd(Animator animation) {
        // Cancelling through the listener service needs API 18 or later; on older releases the
        // local list is still cleared.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            SystemNotificationListener systemNotificationListener = SystemNotificationListener.getInstance();
            if (systemNotificationListener != null) {
                systemNotificationListener.cancelAllNotifications();
            }
        }
        notificationView.resetChildViews();

        // The list is emptied before notifyDataSetChanged, so the adapter then reports zero items.
        notificationView.notifications.clear();

        notificationView.adapter.notifyDataSetChanged();
    }
}

/*
 * Reacts to adapter changes by reporting the new item count to the view's listener and then
 * posting a task that repositions the clear button.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.database.DataSetObserver;

import com.umeng.analytics.MobclickAgent;

class NotificationDataObserver extends DataSetObserver {
    final NotificationView notificationView;


    NotificationDataObserver(NotificationView notificationView){
        super();
        this.notificationView = notificationView;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // The listener is optional; without one, only the button is moved.
        if (notificationView.notificationListener != null) {
            notificationView.notificationListener.onNotificationCountChanged(notificationView.adapter.getCount());
        }

        try {
            // Posting defers the height measurement. If posting throws, the error message goes to
            // the analytics error report instead of propagating.
            notificationView.post(new ClearLocationUpdater(this));
        } catch (Exception e) {
            MobclickAgent.reportError(notificationView.getContext(), "onChangedPost " + e.getMessage());
        }

    }
}

/*
 * Runnable that pushes one notification into the view, refreshes the adapter, and then stores
 * today's date as the upgrade-check date.
 */
package com.drarivo.suite.lockscreen.view.notification;

import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

class NotificationDateUpdater implements Runnable {

    final NotificationView notificationView;

    final IScreenNotification notification;

    NotificationDateUpdater(NotificationView notificationView, IScreenNotification notification){
        this.notificationView = notificationView;
        this.notification = notification;
    }


    public void run() {
        notificationView.pushNotification(notification);
        notificationView.adapter.notifyDataSetChanged();
        // Formatted as yyyy-MM-dd with Locale.US, so the stored date uses ASCII digits whatever
        // the device locale.
        LockerSettings.setUpgradeCheckDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime()));

    }
}

/*
 * Adds a lock screen notification asking the user to enable notification access. It does so only
 * while access is off and the tip has been shown fewer than three times. Tapping the notification
 * opens PendingIntentRedirectActivity with an extra action code. The counter is raised after the
 * notification is added, so each run that reaches that point uses up one showing.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.PendingIntentRedirectActivity;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.service.SystemNotificationService;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.garvinex.suite.utils.app.PackageUtils;

class NotificationPromptTask implements Runnable {
    final LockScreenViewController owner;

    NotificationPromptTask(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        boolean isNotificationServiceEnabled;
        // API level 18 and above uses the notification access check. Older versions check whether
        // SystemNotificationService is enabled as a component.
        if(Build.VERSION.SDK_INT >= 18)
            isNotificationServiceEnabled = AppUtils.isNotificationAccessEnabled(owner.getContext());
        else
            isNotificationServiceEnabled = AppUtils.isNotificationServiceEnabled(owner.getContext(),
                    new ComponentName(owner.getContext(), SystemNotificationService.class));
        // With access on, the counter is left untouched.
        if(isNotificationServiceEnabled)
            return;

        // The tip is shown at most three times
        int tipsTimes = LockerSettings.getNotificationTipsTimes();
        // A stored count of 2 lets one more tip through and is saved as 3, after which every run
        // returns here.
        if(tipsTimes >= 3)
            return;

        AppNotification appNotification = new AppNotification();
        appNotification.setTitle(owner.getContext().getString(R.string.open_notification_tips_title));
        appNotification.setPackageName(owner.getContext().getPackageName());
        appNotification.setContent(owner.getContext().getString(R.string.open_notification_tips_content_for_notification));
        appNotification.setIconDrawable(PackageUtils.getAppIcon(owner.getContext()));
        // The tip doesn't wake the screen.
        appNotification.setWakeUpScreen(false);
        appNotification.setWhen(System.currentTimeMillis());
        Intent activeAccessIntent = new Intent(owner.getContext(), PendingIntentRedirectActivity.class);
        activeAccessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activeAccessIntent.putExtra("extra_action", 1);
        appNotification.setPendingIntent(PendingIntent.getActivity(owner.getContext(), 0, activeAccessIntent, 0));

        owner.addNotification(appNotification);
        // The count is written only after the notification has been handed to the controller.
        LockerSettings.setNotificationTipsTimes(tipsTimes + 1);
    }
}

/*
 * Builds an upgrade notice for the lock screen when an upgrade check is due and the latest known
 * version code is above the installed one. The version, notice text and target URL all come from
 * UpgradeHelper. Tapping the notice opens that URL with a VIEW intent.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.garvinex.library.helper.UpgradeHelper;
import com.garvinex.suite.utils.app.PackageUtils;

class UpgradeNotifyTask implements Runnable {
    final LockScreenViewController owner;

    UpgradeNotifyTask(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        if(!LockerSettings.isUpgradeCheckDue())
            return;
        // If the lookup throws, the code stays 0, so the comparison below returns for any
        // installed version code of 0 or more.
        int newVersionCode = 0;
        try {
            newVersionCode = UpgradeHelper.getLastVersion(owner.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }


        int versionCode = PackageUtils.getVersionCode(owner.getContext());
        // Equal codes count as up to date. A latest code of 42 against an installed 42 returns
        // here, while 43 goes on.
        if(newVersionCode <= versionCode)
            return;

        AppNotification appNotification = new AppNotification();
        appNotification.setContent(UpgradeHelper.getUpdateDesc(owner.getContext()));
        appNotification.setPackageName(owner.getContext().getPackageName());
        appNotification.setTitle(owner.getContext().getString(R.string.upgrade_title));
        appNotification.setWhen(System.currentTimeMillis());
        appNotification.setIconDrawable(PackageUtils.getAppIcon(owner.getContext()));
        appNotification.setWakeUpScreen(false);

        // Any failure while building the intent is printed, and the notice continues without a
        // pending intent.
        try {
            Intent intent = new Intent();
            String action = "android.intent.action.VIEW";
            intent.setAction(action);
            String url = UpgradeHelper.getUpdateUrl(owner.getContext());
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            PendingIntent pendingIntent = PendingIntent.getActivity(owner.getContext(), 0, intent, 0);
            appNotification.setPendingIntent(pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Without a notificationView, the built notice is dropped. The view adds it on its own
        // thread and records today as the upgrade check date, so it shows once a day.
        if(owner.notificationView != null)
            owner.notificationView.removeNotificationDelayed(appNotification);
    }
}

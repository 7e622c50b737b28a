/*
 * Watches package installs. When an SMS app is added, its package name joins the notify-apps set
 * in AppSettings. When the added package equals the wallpaper list package from LockerSettings, it
 * is added to a ListStore. Removal broadcasts are received but do nothing.
 */
package com.drarivo.suite.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarivo.suite.lockscreen.logic.list.ListStore;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.SmsAppUtils;

import java.util.Set;

public class PackageInstallOrRemoveReceiver extends BroadcastReceiver {
    public PackageInstallOrRemoveReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // The data string has the form "package:a.b", so cutting off the "package:" prefix
            // leaves "a.b".
            String packageName = intent.getDataString().substring("package:".length());

            if (SmsAppUtils.isSmsApp(packageName, context)) {
                AppSettings.getNotifyApps();
                Set<String> notifyApps = AppSettings.getNotifyApps();
                notifyApps.add(packageName);
                AppSettings.saveNotifyApps(notifyApps);
            }
            handlePackageAdded(packageName);
        }

        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
        }
    }

    private void handlePackageAdded(String packageName) {
        String wallpaperListPackage = LockerSettings.getZuiLockerWallpaperListPackage();
        // Both names must be non-empty. When no wallpaper list package is configured, nothing is
        // stored.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(wallpaperListPackage)) {
            if (packageName.equals(wallpaperListPackage)) {
                new ListStore().addItem(packageName);
            }
        }
    }
}

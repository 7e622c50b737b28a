/*
 * Starts a background check for a fixed app package at most once per interval, then downloads it
 * through the base class. isThrottled keeps the last check time in memory and in AppSettings, so a
 * new instance still honours the interval, and startNiceAppCheck runs NiceAppInfoTask only when
 * not throttled.
 */
package com.drarivo.suite.lockscreen.logic.niceapp;

import android.content.Context;

import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.sdk.download.providers.FileDownloadInfo;
import com.drarivo.suite.lockscreen.utils.AppSettings;

public class NiceAppDownloadScheduler extends DownloadSchedulerBase {

    private long lastCheckTime = 0;

    public NiceAppDownloadScheduler(Context context) {
        super(context);
    }

    // Lets a check through at most once every four hours, and only while silent download is on and the app is missing
    private boolean isThrottled() {
        if (isSilent() && !PackageUtils.isAppInstalled(getContext(), "com.brixd.niceapp")) {
            // The saved time is read once, on the first check after construction.
            if (lastCheckTime <= 0) {
                lastCheckTime = AppSettings.getDownloadNiceAppTime();
            }
            long cur = System.currentTimeMillis();
            // 14400000 ms is 4 hours: a last check 3 hours ago returns true, while one 5 hours ago
            // records the current time and returns false.
            if (cur - lastCheckTime > 14400000L) {
                lastCheckTime = cur;
                AppSettings.setDownloadNiceAppTime(cur);
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    public void startNiceAppCheck() {
        if (!isThrottled()) {
            NiceAppInfoTask task = new NiceAppInfoTask(this);
            task.execute();
        }
    }

    /**
     * Result of NiceAppInfoTask; downloadInfo is null when the manager has no record for the URL.
     */
    static class NiceAppInfo {
        String downloadUrl;
        String title;
        FileDownloadInfo downloadInfo;
    }
}

/*
 * Picks the first app from a fixed list that is not installed and returns its title, package name
 * and download URL.
 */
package com.drarivo.suite.lockscreen.logic.promotion;

import android.content.Context;

import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.restful.ServerConfig;

public class PromotedAppFinder {
    /**
     * The two arrays and the titles in R.array.layout_ad_arr are matched by index, so they must
     * stay in the same order and the titles array needs at least as many items.
     */
    private final String[] packageNames = {"com.brixd.niceapp", "com.brixd.wallpager", "com.drarivo.suite.nicecountdown", "com.drarivo.suite.magiclocker"};
    private final String[] downloadUrls = {"http://vendor.example/apk/niceapp", "http://vendor.example/apk/wallpager", "http://vendor.example/apk/nicecountdown", "http://apps.vendor.example/android/NiceMagicLocker.apk"};

    // Returns the first listed app that is not installed, or null
    public AppInfo2 findUninstalledApp(Context context) {
        String[] titles = context.getResources().getStringArray(R.array.layout_ad_arr);
        AppInfo2 appInfo2 = null;
        // If only the first package is installed, index 1 is chosen and its title, package and
        // rewritten URL are returned.
        for (int i = 0, size = packageNames.length; i < size; i++) {
            if (PackageUtils.isAppInstalled(context, packageNames[i])) {
                continue;
            }
            appInfo2 = new AppInfo2();
            appInfo2.title = titles[i];
            appInfo2.packageName = packageNames[i];
            appInfo2.url = ServerConfig.rewrite(downloadUrls[i]);
            break;
        }
        return appInfo2;
    }


    /**
     * Non-static inner class, so each instance is tied to the PromotedAppFinder that created it.
     */
    public class AppInfo2 {
        public String title;
        public String url;
        public String packageName;
    }
}

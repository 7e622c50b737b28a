/*
 * Builds app lists for the selection pages. Each public loader gathers package names into a
 * LinkedHashSet, appends the caller's default packages and passes the set to loadApps. loadApps
 * resolves each name to label and icon and drops names that are not installed. Example: launcher
 * apps [a, b] and defaults [b, c] with c not installed give the set {a, b, c} and the result [a,
 * b].
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.drarivo.suite.lockscreen.model.AppInfo;
import com.garvinex.suite.utils.intent.IntentUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 读取已安装应用列表（名称、包名、图标），供选择应用的页面使用。
 */
public class AppLoader {

    /**
     * Both methods delegate to IntentUtils.canHandle and give the same answer.
     */
    public static boolean canHandle(Context context, Intent intent) {
        return IntentUtils.canHandle(context, intent);
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return IntentUtils.canHandle(context, intent);
    }

    /**
     * 有桌面入口的应用，加上已安装的默认包（即使没有桌面入口）
     */
    public static List<AppInfo> loadAppsByPackages(Context context, List<String> defaultPackages) {
        // The set keeps first-seen order and drops repeats, so an app with several launcher
        // activities, or a default that is already present, is listed once.
        Set<String> packages = new LinkedHashSet<String>();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            packages.add(info.activityInfo.packageName);
        }
        // defaultPackages must not be null, since addAll on null throws NullPointerException.
        packages.addAll(defaultPackages);
        return loadApps(context, packages);
    }

    /**
     * 加速时可忽略的应用：已安装的非系统应用，加上已安装的默认包
     */
    public static List<AppInfo> loadBoosterAppsByPackages(Context context, List<String> defaultPackages) {
        Set<String> packages = new LinkedHashSet<String>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            // Keeps only apps whose FLAG_SYSTEM bit is clear. Updated system apps still carry that
            // bit, so they are left out unless they appear in the defaults.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                packages.add(info.packageName);
            }
        }
        packages.addAll(defaultPackages);
        return loadApps(context, packages);
    }

    /**
     * 未安装的包被跳过
     */
    private static List<AppInfo> loadApps(Context context, Set<String> packages) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<AppInfo>();
        for (String packageName : packages) {
            // A package that is not installed throws NameNotFoundException and is skipped, so only
            // installed apps reach the result.
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                AppInfo app = new AppInfo();
                // The label is a CharSequence; String.valueOf turns it into a String.
                app.setName(String.valueOf(pm.getApplicationLabel(info)));
                app.setPackageName(packageName);
                app.setIcon(pm.getApplicationIcon(info));
                apps.add(app);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return apps;
    }
}

package com.garvinex.suite.utils.app;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.garvinex.suite.utils.intent.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    /**
     * An empty or unknown package name gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /**
     * The package's icon, or the system default icon when the package is not found.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return pm.getDefaultActivityIcon();
        }
    }

    /** This app's own icon. */
    public static Drawable getAppIcon(Context context) {
        return getAppIcon(context, context.getPackageName());
    }

    /** The label of the package, or the package name when it is not found. */
    public static String getAppName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** Returns 0 if the package is not found. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Returns "" if the package is not found. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** A meta-data value of this app's manifest application entry, or null. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getMetaDataString(Context context, String key) {
        return getMetaData(context, key);
    }

    /** Package names of every activity that handles the intent. */
    public static List<String> getPackagesForIntent(Context context, Intent intent) {
        List<String> packages = new ArrayList<String>();
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            if (!packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
            }
        }
        return packages;
    }

    public static List<String> getIntentPackages(Context context, Intent intent) {
        return getPackagesForIntent(context, intent);
    }

    /**
     * True where the system has a usage-access screen (Lollipop and later, when its settings page
     * resolves).
     */
    public static boolean isUsageAccessSupported(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && IntentUtils.canHandle(context, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    public static boolean isUsageAccessEnabled(Context context) {
        return isUsageAccessSupported(context);
    }

    /**
     * Whether this app may read usage stats. Where usage access is not supported, unsupportedValue
     * is returned.
     */
    public static boolean hasUsageAccess(Context context, boolean unsupportedValue) {
        if (!isUsageAccessSupported(context)) {
            return unsupportedValue;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The camera may be started straight from the lock screen only when the app can see it come
     * to the foreground, that is with usage access.
     */
    public static boolean canStartCameraDirectly(Context context, boolean unsupportedValue) {
        return hasUsageAccess(context, unsupportedValue);
    }

    /**
     * The package in the foreground: from usage stats of the last minute on Lollipop and later,
     * else from the top running task. "" when unknown.
     */
    public static String getForegroundPackage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            List<UsageStats> stats = usm == null ? null : usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - 60 * 1000, now);
            UsageStats last = null;
            if (stats != null) {
                for (UsageStats s : stats) {
                    if (last == null || s.getLastTimeUsed() > last.getLastTimeUsed()) {
                        last = s;
                    }
                }
            }
            return last == null ? "" : last.getPackageName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return tasks == null || tasks.isEmpty() ? "" : tasks.get(0).topActivity.getPackageName();
    }

    public static String getTopPackageName(Context context) {
        return getForegroundPackage(context);
    }
}

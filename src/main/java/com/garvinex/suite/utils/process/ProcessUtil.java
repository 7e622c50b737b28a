/*
 * Reports device memory and builds, then kills, a list of running third-party processes.
 * getRunningProcesses scans running app processes and then started services, keeps the first entry
 * per package, and filters each package through isKillCandidate. killProcesses calls
 * killBackgroundProcesses for each listed entry not marked system or self. Total memory comes from
 * ActivityManager on API 16 and later, otherwise from parsing /proc/meminfo. The protection checks
 * combine fixed package lists, the home launcher, the default input method and the ApplicationInfo
 * system flag.
 */
package com.garvinex.suite.utils.process;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings.Secure;
import android.text.TextUtils;

import com.garvinex.suite.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 进程管理工具类
 */
public class ProcessUtil {

    private static final String[] systemBroadcastActions = {
        "android.net.wifi.WIFI_STATE_CHANGED",
        "android.net.conn.CONNECTIVITY_CHANGE",
        "android.net.wifi.STATE_CHANGE",
        "android.intent.action.MEDIA_EJECT",
        "android.intent.action.USER_PRESENT",
        "android.intent.action.PHONE_STATE",
        "android.intent.action.PACKAGE_ADDED",
        "android.intent.action.MEDIA_UNMOUNTED",
        "android.intent.action.MEDIA_REMOVED",
        "android.intent.action.MEDIA_CHECKING",
        "android.intent.action.PACKAGE_REPLACED",
        "android.intent.action.NEW_OUTGOING_CALL",
        "android.bluetooth.adapter.action.STATE_CHANGED"
    };

    // 获取当前可用内存大小
    public static long getAvailableMemory(final Context ctx) {
        final ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        final MemoryInfo memInfo = new MemoryInfo();
        am.getMemoryInfo(memInfo);
        // availMem is in bytes, as filled in by getMemoryInfo.
        return memInfo.availMem;
    }

    // 获取系统总内存
    public static long getTotalMemory(final Context ctx) {
        // MemoryInfo.totalMem exists only from API 16. Older devices fall back to /proc/meminfo,
        // whose kB figure is multiplied by 1024 to give bytes, so 2048000 kB gives 2097152000.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return getTotalMemoryFromManager(ctx);
        }
        return getTotalMemoryFromProcFile() * 1024;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static long getTotalMemoryFromManager(final Context ctx) {
        final ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        final MemoryInfo memInfo = new MemoryInfo();
        am.getMemoryInfo(memInfo);
        return memInfo.totalMem;
    }

    // 从/proc/meminfo中读取总内存
    public static long getTotalMemoryFromProcFile() {
        // Stays 0 if the file cannot be opened or read, or if no MemTotal line is found, so the
        // caller then gets 0 bytes.
        long totalMem = 0;
        FileReader fread = null;
        BufferedReader bufReader = null;
        try {
            fread = new FileReader("/proc/meminfo");
            bufReader = new BufferedReader(fread);
            String strBuf = bufReader.readLine();
            while (null != strBuf) {
                // Group 1 is the field name and group 2 its digits. A line "MemTotal:  2048000 kB"
                // yields 2048000 and ends the loop.
                final Matcher m = memInfoPattern.matcher(strBuf);
                if (m.find() && m.group(1).equals("MemTotal")) {
                    totalMem = Long.parseLong(m.group(2));
                    break;
                }
                strBuf = bufReader.readLine();
            }
        } catch (final FileNotFoundException ex) {
        } catch (final IOException ex) {
        } finally {
            // The reader and its wrapper are closed separately, each with its own catch, so a
            // failure closing one does not skip the other.
            if (null != fread) {
                try {
                    fread.close();
                } catch (final IOException e) {
                }
            }
            if (null != bufReader) {
                try {
                    bufReader.close();
                } catch (final IOException e) {
                }
            }
        }

        return totalMem;
    }
    /**
     * Field names must be letters only, so a line such as "Active(anon): 12 kB" does not match.
     * The digits must be followed by exactly one space or tab and then "kB".
     */
    private static final Pattern memInfoPattern = Pattern.compile("^([a-zA-Z]*):[ \t]*([0-9]*)[ \t]kB");

    // 强制结束后台进程
    public static int killProcesses(final Context ctx, final List<RunningProcess> rpList) {
        int count = 0;

        final ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        // Every entry not flagged system or self is killed and counted, whether or not its package
        // info could be found. The count therefore equals the number of such entries, and the 300
        // ms sleep below blocks the calling thread before it is returned.
        for (final RunningProcess rpSW : rpList) {
            // 系统程序不杀，当前程序不杀
            if (!rpSW.isSystem && !rpSW.isSelf) {
                final PackageManager pm = ctx.getPackageManager();
                PackageInfo info;
                try {
                    // The package lookup serves only the error-level log line. A
                    // NameNotFoundException is printed and the kill still goes ahead.
                    info = pm.getPackageInfo(rpSW.packageName, 0);
                    LogUtil.error("clean memory killProcessesAsync=" + rpSW.packageName + ","
                            + rpSW.processName + "," + pm.getApplicationLabel(info.applicationInfo).toString()
                            + ",");
                } catch (final NameNotFoundException e1) {
                    e1.printStackTrace();
                }
                // killBackgroundProcesses acts on the whole package, not only on the named
                // process.
                am.killBackgroundProcesses(rpSW.packageName);
                count++;
            }
        }
        // 休眠300MS
        SystemClock.sleep(300);
        return count;
    }

    // 获得系统中正在运行的进程
    public static List<RunningProcess> getRunningProcesses(final Context context) {
        SystemClock.elapsedRealtime();

        // Keyed by package name, so each package is listed once and the first source seen wins.
        // App processes are scanned before services, so a package with both keeps its process
        // entry.
        final Map<String, RunningProcess> rpMapSW = new LinkedHashMap<String, RunningProcess>();

        List<RunningProcess> rpList = null;
        String packageName;

        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        rpList = new ArrayList<RunningProcess>();

        final List<RunningAppProcessInfo> procList = am.getRunningAppProcesses();

        // When the process list is null, the service scan is skipped too and an empty list is
        // returned.
        if (procList != null) {
            for (final RunningAppProcessInfo proc : procList) {
                packageName = getProcessPackageName(proc);

                // 剔除重复
                if (rpMapSW.get(packageName) == null) {

                    // 根据包名、uid判断能否结束
                    if (isKillCandidate(context, packageName, proc.uid)) {
                        final RunningProcess rp = new RunningProcess();
                        rp.setProcess(packageName, proc.processName, proc);
                        rp.isSystem = isSystemApp(context, packageName);
                        // Only process entries can set isSelf. Service entries keep it false.
                        if (context.getPackageName().equals(packageName)) {
                            rp.isSelf = true;
                        }
                        rp.setPid(proc.pid);

                        rpMapSW.put(packageName, rp);
                        rpList.add(rp);
                    }
                }
            }

            // At most 150 services are requested. Only those started and not currently restarting
            // are added.
            final List<RunningServiceInfo> services = am.getRunningServices(150);
            if (null != services) {
                for (final RunningServiceInfo svr : services) {
                    if (svr.started && svr.restarting <= 0) {
                        packageName = svr.service.getPackageName();
                        if (rpMapSW.get(packageName) == null) {
                            // 根据包名、uid判断能否结束
                            if (isKillCandidate(context, packageName, svr.uid)) {
                                final RunningProcess rp = new RunningProcess();
                                rp.setProcess(packageName, svr.process, svr);
                                rp.isSystem = isSystemApp(context, packageName);
                                rp.setPid(svr.pid);
                                rpMapSW.put(packageName, rp);
                                rpList.add(rp);
                            }
                        }
                    }
                }
            }
        }

        return rpList;
    }

    /**
     * Tests the FLAG_SYSTEM bit, so flags 0x81 give true and 0x80 give false.
     */
    public static boolean isSystemFlag(final int flag) {
        return (flag & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    // 是否为系统程序
    public static boolean isSystemApp(final Context mContext, final String packageName) {
        // A package that cannot be found counts as system, so isKillableApp rejects it.
        boolean isSystem = true;
        final PackageManager packageManager = mContext.getPackageManager();
        try {
            final ApplicationInfo app = packageManager.getApplicationInfo(packageName, 0);

            isSystem = isSystemFlag(app.flags);
        } catch (final NameNotFoundException e) {
            isSystem = true;
        }
        return isSystem;
    }

    // 获取进程所属的包名
    private static String getProcessPackageName(final RunningAppProcessInfo aspInfo) {
        final String processName = aspInfo.processName;

        // Picks the pkgList entry equal to the process name. If none matches, the last entry is
        // kept, and if the list is missing or that entry is empty, the process name itself is
        // used. For example, process "com.a:remote" with pkgList {"com.a"} gives "com.a".
        String pkgDepends = null;
        final String[] pkgList = aspInfo.pkgList;
        if (pkgList != null) {
            for (final String pkg : pkgList) {
                pkgDepends = pkg;
                if (pkg.equals(processName)) {
                    break;
                }
            }
        }

        return TextUtils.isEmpty(pkgDepends) ? processName : pkgDepends;
    }

    public static boolean isKillCandidate(final Context ctx, final String packageName, final int uid) {
        boolean res = true;

        // Uids below 10000 skip every check and return true. For those entries, exclusion is left
        // to the isSystem flag set by the caller.
        if (uid >= 10000) {
            if (packageName.equals(ctx.getPackageName())) {
                res = false;
            } else if (isProtectedPackage(packageName)) {
                res = false;
            } else if (packageName.equals(getHomePackage(ctx))) {
                res = false;
            } else if (getDefaultInputMethod(ctx).contains(packageName)) {
                res = false;
            } else if (isGoogleServicePackage(packageName)) {
                res = false;
            }
        }

        return res;
    }

    /**
     * Unlike isKillCandidate, this has no uid gate and no home or input method checks, but it
     * rejects system apps, including packages that cannot be found.
     */
    public static boolean isKillableApp(final Context ctx, final String packageName) {
        boolean res = true;
        if (packageName.equals(ctx.getPackageName())) {
            res = false;
        } else if (isProtectedPackage(packageName)) {
            res = false;
        } else if (isGoogleServicePackage(packageName)) {
            res = false;
        } else if (isSystemApp(ctx, packageName)) {
            res = false;
        }

        return res;
    }

    private static boolean isProtectedPackage(final String packageName) {
        boolean res = false;
        final String[] protectPkgs = {
                "com.android.providers.",
                "system", "com.android.phone", "android", "com.android.systemui","com.baidu.easyroot"
        };
        // Entries ending in "." match as prefixes, and others match only exactly.
        // "com.android.providers.media" is protected by prefix, while "android.foo" is not
        // protected by "android".
        for (final String pkg : protectPkgs) {
            // 判断前缀只支持以"."结尾的
            if (packageName.equals(pkg) || (pkg.endsWith(".") && packageName.startsWith(pkg))) {
                res = true;
            }
        }
        return res;
    }

    private static boolean isGoogleServicePackage(final String packageName) {
        boolean res = true;
        final String[] googlePhoneServiceNames = {
                "com.google.android.gms", "com.google.android.gsf.login",
                "com.google.android.gsf"
        };
        // Only exact names match, so a package such as "com.google.android.gms.persistent" is not
        // treated as a Google service here.
        for (final String pkg : googlePhoneServiceNames) {
            if (packageName.equals(pkg)) {
                return res;
            }
        }
        res = false;
        return res;
    }

    private static String getHomePackage(final Context ctx) {
        final Intent it = new Intent(Intent.ACTION_MAIN);
        it.addCategory(Intent.CATEGORY_HOME);
        final PackageManager mPackageManager = ctx.getPackageManager();

        // When no default launcher is set, the platform resolver activity in package "android" is
        // returned. That case is mapped to "", so no package matches it as home.
        final ResolveInfo info = mPackageManager.resolveActivity(it, 0);
        if (info.activityInfo == null) {
            return "";
        }
        if (info.activityInfo.packageName.equals("android")) {
            return "";
        }
        return info.activityInfo.packageName;
    }

    private static String getDefaultInputMethod(final Context context) {
        return Secure.getString(context.getContentResolver(), Secure.DEFAULT_INPUT_METHOD);
    }
}

/*
 * Static helpers that read the default Locale and the package manager; setContext keeps one
 * Context in a static field.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * 应用级 Context 与语言环境判断
 */
public class AppContext {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    /**
     * 当前语言是否为中文（显示中文描述）
     */
    public static boolean isEnabled() {
        // Reads Locale.getDefault on every call, so a locale change shows up at the next call.
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * 繁体中文地区（台湾、香港、澳门）
     */
    public static boolean isTaiwanLocale() {
        String country = Locale.getDefault().getCountry();
        // Needs both the zh language and one of the countries TW, HK or MO: zh_TW gives true,
        // while zh_CN and en_HK give false.
        return isEnabled() && ("TW".equals(country) || "HK".equals(country) || "MO".equals(country));
    }

    public static int getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package manager cannot find this app's own package.
            return 0;
        }
    }
}

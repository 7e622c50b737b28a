package com.garvinex.suite.utils.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.view.ViewConfiguration;

import com.garvinex.sdk.analytics.network.RequestHelper;

import java.util.UUID;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * getDensity(context) + 0.5f);
    }

    /** The status bar height from the system dimension, or 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getTouchSlop(Context context) {
        return ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static boolean isScreenOn(Context context) {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Scrollers with an overshoot interpolator misbehave on Flyme OS 4, so plain scrolling is
     * used there.
     */
    public static boolean shouldDisableOvershoot() {
        return RomChecker.isFlymeOs4();
    }

    public static boolean useDefaultScroller() {
        return shouldDisableOvershoot();
    }

    public static String getLanguage() {
        return RequestHelper.getLanguage();
    }

    /**
     * A random id made on first use and kept in this app's preferences, so it stays the same until
     * the app data is cleared.
     */
    public static synchronized String getOpenUdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        String udid = prefs.getString("openudid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openudid", udid).apply();
        }
        return udid;
    }
}

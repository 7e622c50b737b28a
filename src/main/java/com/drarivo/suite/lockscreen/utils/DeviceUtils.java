/*
 * Both methods return DeviceInfo.isPad, so the tablet and large-screen checks always agree.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

import com.garvinex.sdk.analytics.util.DeviceInfo;

/**
 * 平板与大屏设备判断
 */
public class DeviceUtils {

    public static boolean isTablet(Context context) {
        return DeviceInfo.isPad(context);
    }

    public static boolean isLargeScreen(Context context) {
        return DeviceInfo.isPad(context);
    }
}

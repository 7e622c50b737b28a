/*
 * Holds one process-wide static flag; onScreenOff clears it and does not read its context
 * argument.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

/**
 * 闹钟响铃期间的锁屏状态
 */
public class KeyguardHelper {

    /**
     * AlarmReceiver 在闹钟响起时置为 true，闹钟结束时置为 false
     */
    public static boolean alarmShowing = false;

    /**
     * 灭屏后重新上锁，闹钟界面不再视为显示中
     */
    public static void onScreenOff(Context context) {
        alarmShowing = false;
    }
}

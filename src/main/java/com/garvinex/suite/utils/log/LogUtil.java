/*
 * Forwards messages to the Android log only when the enabled flag is on and currentLevel is at or
 * below the message's level. Each method repeats that check, then writes with the given tag or the
 * fixed tag "LogUtil".
 */
package com.garvinex.suite.utils.log;

import android.util.Log;

public class LogUtil {

    /**
     * Levels rise with severity, and a message passes when currentLevel is at or below its level.
     * Setting currentLevel to 4 would drop info and debug but keep error.
     */
    public static int verboseLevel = 1, debugLevel = 2, infoLevel = 3, warnLevel = 4, errorLevel = 5;

    private static int currentLevel = verboseLevel;

    private static boolean enabled = false;

    /** 写入普通信息 */
    public static void info(String log) {
        if (isEnabled() && (currentLevel <= infoLevel)) {
            // Concatenating with "" turns a null message into the text "null" instead of passing
            // null to Log.
            Log.i("LogUtil", "" + log);
        }
    }

    /** 写入普通信息 */
    public static void info(String tag, String log) {
        if (isEnabled() && (currentLevel <= infoLevel)) {
            Log.i(tag, "" + log);
        }
    }

    /** 写入调试信息 */
    public static void debug(String log) {
        if (isEnabled() && (currentLevel <= debugLevel)) {
            Log.d("LogUtil", "" + log);
        }
    }

    /** 写入调试信息 */
    public static void debug(String tag, String log) {
        if (isEnabled() && (currentLevel <= debugLevel)) {
            Log.d(tag, "" + log);
        }
    }

    /** 写入错误信息 */
    public static void error(String log) {
        if (isEnabled() && (currentLevel <= errorLevel)) {
            Log.e("LogUtil", "" + log);
        }
    }

    /** 写入错误信息 */
    public static void error(String log, Throwable tr) {
        if (isEnabled() && (currentLevel <= errorLevel)) {
            Log.e("LogUtil", "" + log, tr);
        }
    }

    /** 写入错误信息 */
    public static void error(String tag, String log) {
        if (isEnabled() && (currentLevel <= errorLevel)) {
            Log.e(tag, "" + log);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

}

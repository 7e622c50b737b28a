/*
 * Maps a delay in seconds to the label string for two lock settings. Values not in a method's
 * table fall back to that method's default label.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

import com.drarivo.suite.lockscreen.R;

public class LockTimeLabels {

    public static String getAutoLockLabel(Context context, int delay) {
        // Only 10, 15, 30, 60, 120, 300, 600 and 1800 have labels. Anything else, including 0 and
        // negative values, shows close_auto_lock.
        int strId = R.string.close_auto_lock;
        switch (delay) {
            case 10:
                strId = R.string.require_10_seconds;
                break;
            case 15:
                strId = R.string.require_15_seconds;
                break;
            case 30:
                strId = R.string.require_30_seconds;
                break;
            case 60:
                strId = R.string.require_1_minutes;
                break;
            case 120:
                strId = R.string.require_2_minutes;
                break;
            case 300:
                strId = R.string.require_5_minutes;
                break;
            case 600:
                strId = R.string.require_10_minutes;
                break;
            case 1800:
                strId = R.string.require_30_minutes;
                break;
        }
        return context.getResources().getString(strId);
    }

    public static String getPasswordDelayLabel(Context context, int delay) {
        // Only 5, 15, 30, 60 and 300 have labels. Other values show require_pwd_immediately; for
        // example, 10 has a label for auto-lock but not here.
        int strId = R.string.require_pwd_immediately;
        switch (delay) {
            case 5:
                strId = R.string.require_5_seconds;
                break;
            case 15:
                strId = R.string.require_15_seconds;
                break;
            case 30:
                strId = R.string.require_30_seconds;
                break;
            case 60:
                strId = R.string.require_1_minutes;
                break;
            case 300:
                strId = R.string.require_5_minutes;
                break;
        }
        return context.getResources().getString(strId);
    }
}

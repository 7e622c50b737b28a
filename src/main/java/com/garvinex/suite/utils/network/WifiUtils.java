/*
 * Checks for a connected wifi network by delegating to NetworkChecker.
 */
package com.garvinex.suite.utils.network;

import android.content.Context;

public class WifiUtils {

    public static boolean isWifiConnected(Context context) {
        return NetworkChecker.isWifiConnected(context);
    }
}

/*
 * Delegates both network checks to NetworkChecker in the same package, adding no logic of its own.
 */
package com.garvinex.suite.utils.network;

import android.content.Context;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkChecker.isNetworkAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkChecker.isWifiConnected(context);
    }
}

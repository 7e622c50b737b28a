/*
 * Checks for a connected wifi network by delegating to NetworkChecker in the network package.
 */
package com.garvinex.suite.utils.net;

import android.content.Context;

import com.garvinex.suite.utils.network.NetworkChecker;

public class NetworkUtils {

    public static boolean isWifiConnected(Context context) {
        return NetworkChecker.isWifiConnected(context);
    }
}

/* Stand-in for the native "Dm" keep-alive daemon, whose binary can't be had: it starts nothing. */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

/**
 * isDmSupported() reports false, runDmCommand() and killDmProcess() do nothing, so the lock is kept
 * alive by the sticky DaemonService alone.
 */
public class DmUtil {

    public static boolean isDmSupported() {
        return false;
    }

    public static void runDmCommand(Context context) {
    }

    public static void killDmProcess() {
    }
}

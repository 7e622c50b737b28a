/*
 * Routes lock-state checks and lock requests by process: the service process uses its local lock
 * state manager, while other processes call the keyguard service, whose state is compared by enum
 * ordinal.
 */
package com.drarivo.suite.lockscreen;

import android.content.Context;
import android.os.RemoteException;

public class LockScreenUtils {

    public static boolean isPaused(Context context) {
        return isInState(context, LockScreenController.LockState2.PAUSED);
    }

    /**
     * Returns false when the keyguard service is null or the remote call throws, so callers cannot
     * tell a failure from a different state.
     */
    private static boolean isInState(Context context, LockScreenController.LockState2 lockState) {
        NiceLockApplication app = (NiceLockApplication) context.getApplicationContext();
        if (app.isServiceProcess()) {
            return app.getLockStateManager().getState() == lockState;
        } else {
            try {
                if (app.getKeyguardService() != null) {
                    return app.getKeyguardService().getState() == lockState.ordinal();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static void lockScreen(Context context) {
        NiceLockApplication app = (NiceLockApplication) context.getApplicationContext();
        if (app.isServiceProcess()) {
            app.getLockStateManager().lock();
        } else {
            try {
                if (app.getKeyguardService() != null) {
                    // Outside the service process the request is sent as pause(), not lock(), and
                    // is silently dropped if the service is null.
                    app.getKeyguardService().pause();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}

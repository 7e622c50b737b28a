/*
 * Marks that the lock screen needs a refresh, then asks the keyguard service held by the
 * application to refresh now. The flag is set before the remote call, so it stays set when the
 * call fails with RemoteException, which is only printed.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.RemoteException;

import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class RemoteRefreshRunnable implements Runnable {
    final LayoutSelectFragment fragment;

    RemoteRefreshRunnable(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AppSettings2.setNeedRefresh(true);
        try {
            // The cast requires the activity's application to be a NiceLockApplication.
            NiceLockApplication application = (NiceLockApplication) fragment.getActivity()
                    .getApplication();
            application.getKeyguardService().refreshKeyguard();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

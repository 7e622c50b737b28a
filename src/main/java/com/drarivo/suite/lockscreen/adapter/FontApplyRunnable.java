/*
 * Asks the application's keyguard service to refresh the lock screen; FontItemClickListener posts
 * it with a short delay after a font is chosen. A RemoteException from that call is printed and
 * otherwise ignored.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.os.RemoteException;

import com.drarivo.suite.lockscreen.NiceLockApplication;

/**
 * Font apply runnable
 */
class FontApplyRunnable implements Runnable {

    final FontItemClickListener parent;

    FontApplyRunnable(FontItemClickListener fontItemClickListener) {
        parent = fontItemClickListener;
    }

    @Override
    public void run() {
        try {
            ((NiceLockApplication) parent.owner.context.getApplicationContext()).getKeyguardService().refreshKeyguard();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

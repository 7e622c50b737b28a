/*
 * Runnable that saves the captured immersive-mode flag in AppSettings2 and then calls lock on the
 * application's keyguard runtime.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.RemoteException;

import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class SetSettingRunnable7 implements Runnable {

    final SettingsHomeFragment fragment;
    final boolean enabled;

    SetSettingRunnable7(SettingsHomeFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        AppSettings2.setInImmersiveModeStatus(this.enabled);
        // The setting is written before lock is called, so a RemoteException, which is only
        // printed, leaves the new value saved.
        try {
            ((NiceLockApplication) this.fragment.getActivity().getApplication()).getKeyguardService().lock();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}

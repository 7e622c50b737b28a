/*
 * Runnable that turns the lock screen on from the settings home screen, checking first whether the
 * app may draw overlay windows. When overlays are allowed, or one of two pre-KitKat cases applies,
 * it pauses the application's keyguard runtime; otherwise it shows the fragment's float-window
 * permission dialog. A RemoteException from the keyguard call schedules ReenableButtonRunnable on
 * the fragment's handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Build;
import android.os.RemoteException;

import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.utils.AppOpsUtils;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class CheckAndOpenRunnable implements Runnable {

    final SettingsHomeFragment fragment;

    CheckAndOpenRunnable(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (!AppOpsUtils.isAlertWindowAllowed(this.fragment.getActivityContext())) {
                // Below KitKat, a set miuiFloatWindowResumed flag on the fragment skips the dialog
                // and pauses the keyguard even though the overlay check failed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                        && this.fragment.miuiFloatWindowResumed) {
                    ((NiceLockApplication) this.fragment.getActivity().getApplication()).getKeyguardService().pause();
                } else {
                    // GuideDoneSettingsFragment.finishSetup puts this extra as true when it starts
                    // SettingsActivity; it defaults to false otherwise.
                    boolean f = this.fragment.getActivity().getIntent()
                            .getBooleanExtra("extra_action_from_initial_setting", false);
                    if (RomChecker.isMiui(this.fragment.getActivityContext())
                            && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
                            && f && AppSettings2.isMiuiSpecialFloatWindowSetting()) {
                        ((NiceLockApplication) this.fragment.getActivity().getApplication()).getKeyguardService().pause();
                    } else {
                        this.fragment.showFloatWindowDialog();
                    }
                }
            } else {
                ((NiceLockApplication) this.fragment.getActivity().getApplication()).getKeyguardService().pause();
            }
        } catch (RemoteException e) {
            // Re-enables the fragment's lock switch 800 ms later, so the user can try again after
            // the failed call.
            this.fragment.getHandler().postDelayed(new ReenableButtonRunnable(this), 800);
            e.printStackTrace();
        }
    }
}

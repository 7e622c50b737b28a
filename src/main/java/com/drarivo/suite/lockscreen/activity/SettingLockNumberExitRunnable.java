/*
 * Closes the number-lock settings activity when run, holding no state besides that activity.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockNumberExitRunnable implements Runnable {
    final SettingLockNumberActivity activity;

    SettingLockNumberExitRunnable(SettingLockNumberActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

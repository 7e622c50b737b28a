/*
 * Runnable that ends the number-lock settings activity by calling its finish method.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockNumberFinishRunnable implements Runnable {
    final SettingLockNumberActivity activity;

    SettingLockNumberFinishRunnable(SettingLockNumberActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

/*
 * Runnable that ends the pattern-lock settings activity by calling its finish method when
 * executed.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockPatternFinishRunnable implements Runnable {
    final SettingLockPatternActivity activity;

    SettingLockPatternFinishRunnable(SettingLockPatternActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

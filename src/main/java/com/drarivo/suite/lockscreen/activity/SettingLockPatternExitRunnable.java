/*
 * Closes the pattern-lock settings activity when run; it keeps no state besides that activity.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockPatternExitRunnable implements Runnable {
    final SettingLockPatternActivity activity;

    SettingLockPatternExitRunnable(SettingLockPatternActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

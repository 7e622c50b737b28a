/*
 * Wipes the drawn pattern from the activity's pattern view when run, leaving the activity open.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockPatternClearRunnable implements Runnable {
    final SettingLockPatternActivity activity;

    SettingLockPatternClearRunnable(SettingLockPatternActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.patternView.clearPattern();
    }
}

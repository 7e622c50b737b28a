/*
 * Clears the drawn pattern from the photo pattern-lock activity's pattern view when run, without
 * finishing the activity.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockPatternWithPhotoTimeoutRunnable implements Runnable {
    final SettingLockPatternWithPhotoActivity activity;

    SettingLockPatternWithPhotoTimeoutRunnable(SettingLockPatternWithPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.patternView.clearPattern();
    }
}

/*
 * Closes the photo pattern-lock activity when run; it keeps no state besides that activity.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockPatternWithPhotoExitRunnable implements Runnable {
    final SettingLockPatternWithPhotoActivity activity;

    SettingLockPatternWithPhotoExitRunnable(SettingLockPatternWithPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

/*
 * Runnable that ends the photo pattern-lock activity by calling its finish method when executed.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockPatternWithPhotoFinishRunnable implements Runnable {
    final SettingLockPatternWithPhotoActivity activity;

    SettingLockPatternWithPhotoFinishRunnable(SettingLockPatternWithPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

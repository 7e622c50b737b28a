/*
 * Runnable that ends the photo number-lock activity by calling its finish method when executed.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockNumberWithPhotoFinishRunnable implements Runnable {
    final SettingLockNumberWithPhotoActivity activity;

    SettingLockNumberWithPhotoFinishRunnable(SettingLockNumberWithPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

/*
 * Closes the photo number-lock activity when run; the runnable holds nothing but that activity.
 */
package com.drarivo.suite.lockscreen.activity;

class SettingLockNumberWithPhotoExitRunnable implements Runnable{
    final SettingLockNumberWithPhotoActivity activity;

    SettingLockNumberWithPhotoExitRunnable(SettingLockNumberWithPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

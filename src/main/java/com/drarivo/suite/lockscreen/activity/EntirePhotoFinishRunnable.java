/*
 * Finishes the entire-photo password activity when run, the same as EntirePhotoCloseRunnable,
 * under a different name.
 */
package com.drarivo.suite.lockscreen.activity;

class EntirePhotoFinishRunnable implements Runnable {

    final SettingSecurityPasswordDIYEntirePhotoActivity activity;

    EntirePhotoFinishRunnable(SettingSecurityPasswordDIYEntirePhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

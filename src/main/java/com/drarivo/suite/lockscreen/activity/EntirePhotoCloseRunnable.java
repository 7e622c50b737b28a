/*
 * Finishes the entire-photo password activity when run; it keeps only a reference to that activity
 * and has no other effect.
 */
package com.drarivo.suite.lockscreen.activity;

class EntirePhotoCloseRunnable implements Runnable {

    final SettingSecurityPasswordDIYEntirePhotoActivity activity;

    EntirePhotoCloseRunnable(SettingSecurityPasswordDIYEntirePhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

/*
 * Finishes the color-photo password activity when run; it holds only that activity and does
 * nothing else.
 */
package com.drarivo.suite.lockscreen.activity;

class ColorPhotoCloseRunnable implements Runnable {

    final SettingSecurityPasswordDIYColorPhotoActivity activity;

    ColorPhotoCloseRunnable(SettingSecurityPasswordDIYColorPhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

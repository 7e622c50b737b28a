/*
 * Finishes the color-photo password activity when run, exactly like ColorPhotoCloseRunnable; the
 * two differ only in name.
 */
package com.drarivo.suite.lockscreen.activity;

class ColorPhotoFinishRunnable implements Runnable {

    final SettingSecurityPasswordDIYColorPhotoActivity activity;

    ColorPhotoFinishRunnable(SettingSecurityPasswordDIYColorPhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}

/*
 * Sets two touch-tracking fields on the settings activity when run: touchLastY becomes three times
 * the bottom-button padding in pixels, and touchDownY becomes the display width in pixels.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.R;

class SettingsLayoutRunnable implements Runnable {
    final SettingsActivity activity;

    SettingsLayoutRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // For example, a padding of 20 px gives 60.
        activity.touchLastY = activity.getResources().getDimensionPixelSize(R.dimen.setting_bottom_button_padding) * 3;
        activity.touchDownY = activity.getResources().getDisplayMetrics().widthPixels;
    }
}

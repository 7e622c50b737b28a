/*
 * Sets the seek bar thumb, picking the drawable whose name carries the v21 suffix on API 21 and
 * up, then moves the bar to the current brightness so the panel matches the device.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.os.Build;

class BrightnessThumbUpdater implements Runnable {

    BrightnessThumbUpdater(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 21) {
            owner.brightnessSeekBar.setThumb(owner.getContext().getResources().getDrawable(owner.getDrawableId("control_bringtness_control_v21_")));
        } else {
            owner.brightnessSeekBar.setThumb(owner.getContext().getResources().getDrawable(owner.getDrawableId("control_bringtness_control")));
        }
        final int brightnessLevel = owner.brightnessControl.getBrightness();
        // This setProgress is not from the user, so BrightnessSeekBarListener skips its setMode
        // work for it.
        owner.brightnessSeekBar.setProgress(brightnessLevel);

    }

    final ControlPanelFragment owner;
}

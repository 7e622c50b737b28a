/*
 * Runs on the main thread after a torch error. It shows a failure toast, then brings the
 * flashlight page back in line with the state the switch reports.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;

class CameraFailTask implements Runnable {
    final CameraCallback owner;

    CameraFailTask(CameraCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.open_camera_fail);
        // With no switch attached there is nothing to bring in line, so only the toast appears.
        if (owner.owner.flashlightSwitch != null) {
            // If the switch still reports open, the box and SOS image are selected, the flag is
            // set on, and the bottom strip animates from the close colour to the open colour over
            // 500 ms.
            if (owner.owner.flashlightSwitch.isOpened()) {
                owner.owner.compassBox.setSelected(true);
                owner.owner.sosSwitchImg.setSelected(true);
                owner.owner.flashlightOn = true;
                ViewAnimations.animateBackgroundColor(owner.owner.bottomBox,
                        owner.owner.getContext().getResources().getColor(R.color.flashlight_close_color),
                        owner.owner.getContext().getResources().getColor(R.color.flashlight_open_color), 500);
            } else {
                // Otherwise everything is set off and the switch itself is told to close. The
                // strip colour animates back from open to close.
                owner.owner.compassBox.setSelected(false);
                owner.owner.sosSwitchImg.setSelected(false);
                owner.owner.flashlightOn = false;
                owner.owner.flashlightSwitch.setState(MenuContract.MenuState.CLOSE);
                ViewAnimations.animateBackgroundColor(owner.owner.bottomBox,
                        owner.owner.getContext().getResources().getColor(R.color.flashlight_open_color),
                        owner.owner.getContext().getResources().getColor(R.color.flashlight_close_color), 500);
            }
        }
    }
}

package com.drarivo.suite.lockscreen.view.custom;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

/**
 * The torch could not be lit: the menu goes back to the turn-on action and the failure is shown.
 */
class FlashlightErrorTask implements Runnable {

    final FloatingMenuCallback parent;

    FlashlightErrorTask(FloatingMenuCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.menu.flashlightLabel != null) {
            parent.menu.flashlightLabel.setText(R.string.menu_turn_on_flight_light);
        }
        parent.menu.updateFlashlightIcon(false);
        ToastUtils.showToast(R.string.open_camera_fail);
    }
}

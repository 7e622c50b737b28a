/*
 * Toggles the flashlight from a button, treating the compass box's selected state as the current
 * on/off state. Clicks that ClickThrottle reports as rapid are ignored.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class ToggleClickListener2 implements View.OnClickListener {
    final FlashlightViewController target;

    ToggleClickListener2(FlashlightViewController viewController) {
        target = viewController;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            // A selected box means the light is on, so it is turned off; otherwise it is turned
            // on.
            if (target.compassBox.isSelected()) {
                target.turnOffFlashlight();
            } else {
                target.turnOnFlashlight();
            }
        }
    }
}

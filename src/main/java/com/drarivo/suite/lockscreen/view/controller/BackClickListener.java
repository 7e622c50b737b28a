/*
 * Handles a tap on the back image. Unless isRapidClick reports the tap as too soon after another,
 * it releases the camera first and then hides the flashlight page.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class BackClickListener implements View.OnClickListener {
    final FlashlightViewController owner;

    BackClickListener(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isRapidClick()) {
            owner.releaseCamera();
            owner.hide();
        }
    }
}

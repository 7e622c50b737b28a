/*
 * Toggles the compass from its switch image, using the image's selected state as the on/off
 * record. Turning off pauses the sensor, fades the compass out and disables rotation. Turning on
 * fades it in, registers the sensor once the fade ends (via CompassAnimListener), and enables
 * rotation. Taps that isRapidClick flags are ignored.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;

class CompassToggleListener implements View.OnClickListener {
    final FlashlightViewController owner;

    CompassToggleListener(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isRapidClick()) {
            if (owner.compassSwitchImg.isSelected()) {
                MobclickAgent.onEvent(owner.getContext(), "FlashlightTurnOffCompass");
                // A tap during a running fade is logged but otherwise dropped, so the selected
                // state never changes without its animation.
                if (!owner.compassView.isAnimating()) {
                    owner.pauseCompass();
                    owner.hideCompass();
                    owner.getCompassSensor().setRotationEnabled(false);
                    owner.compassSwitchImg.setSelected(false);
                }
            } else {
                MobclickAgent.onEvent(owner.getContext(), "FlashlightTurOnCompass");
                // Same guard for turning on. The sensor is registered only after the fade-in ends,
                // not here.
                if (!owner.compassView.isAnimating()) {
                    owner.showCompassWithListener(new CompassAnimListener(this));
                    owner.getCompassSensor().setRotationEnabled(true);
                    owner.compassSwitchImg.setSelected(true);
                }
            }

        }
    }
}

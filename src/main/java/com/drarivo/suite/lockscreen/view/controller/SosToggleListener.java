/*
 * Toggles SOS mode from its image, whose selected state is the on/off record. SOS drives the same
 * flashlight flag, box selection and strip colour as the flashlight itself. Taps that isRapidClick
 * flags are ignored.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;
import com.garvinex.suite.utils.device.ClickThrottle;

class SosToggleListener implements View.OnClickListener {
    final FlashlightViewController owner;

    SosToggleListener(FlashlightViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isRapidClick()) {
            // Turning SOS off deselects both the SOS image and the flashlight box, whatever the
            // flag says.
            if (owner.sosSwitchImg.isSelected()) {
                owner.sosSwitchImg.setSelected(false);
                owner.compassBox.setSelected(false);

                MobclickAgent.onEvent(owner.getContext(), "FlashlightTurnOffSOS");
                // The colour animates from open to close over 500 ms only if the flag was set. An
                // SOS-off after the flashlight was already off leaves the strip as it is.
                if (owner.flashlightOn) {
                    owner.flashlightOn = false;
                    ViewAnimations.animateBackgroundColor(owner.bottomBox, owner.getContext().getResources().getColor(R.color.flashlight_open_color), owner.getContext().getResources().getColor(R.color.flashlight_close_color), 500);
                }
                if (owner.flashlightSwitch != null) {
                    // Uses animateState, while turnOffFlashlight uses setState for the same CLOSE
                    // state.
                    owner.flashlightSwitch.animateState(MenuContract.MenuState.CLOSE);
                }

            } else {
                // Turning on mirrors this: both images are selected, and if the flag was off it is
                // set and the strip animates from close to open over 500 ms. Then the switch is
                // animated to OPEN.
                owner.sosSwitchImg.setSelected(true);
                owner.compassBox.setSelected(true);

                MobclickAgent.onEvent(owner.getContext(), "FlashlightTurnOnSOS");
                if (!owner.flashlightOn) {
                    owner.flashlightOn = true;
                    ViewAnimations.animateBackgroundColor(owner.bottomBox, owner.getContext().getResources().getColor(R.color.flashlight_close_color), owner.getContext().getResources().getColor(R.color.flashlight_open_color), 500);
                }
                if (owner.flashlightSwitch != null) {
                    owner.flashlightSwitch.animateState(MenuContract.MenuState.OPEN);
                }
            }

        }
    }
}

/*
 * Shows the torch as on, with the icon taken directly from R.drawable and the ripple shown;
 * FlashlightStateListener posts it 100 ms after onTorchOn.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.R;

class FlashlightOnRunnable implements Runnable {

    FlashlightOnRunnable(final FlashlightStateListener flashlightStateListener) {
        owner = flashlightStateListener;
    }

    @Override
    public void run() {
        owner.owner.flashlightImage.setImageResource(R.drawable.control_flashlight_on);
        owner.owner.flashlightRipple.showRipple();
        owner.owner.flashlightImage.setSelected(false);
    }

    final FlashlightStateListener owner;

}

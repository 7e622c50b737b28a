/*
 * Shows the torch as off: the icon is looked up by name through getDrawableId, the ripple is
 * hidden and the image is deselected; FlashlightStateListener posts it 100 ms after onTorchOff.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class FlashlightOffRunnable implements Runnable {

    FlashlightOffRunnable(final FlashlightStateListener flashlightStateListener) {
        owner = flashlightStateListener;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        owner.owner.flashlightImage.setImageResource(owner.owner.getDrawableId("control_flashlight_off"));
        owner.owner.flashlightRipple.hideRipple();
        owner.owner.flashlightImage.setSelected(false);
    }


    final FlashlightStateListener owner;
}

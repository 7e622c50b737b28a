package com.drarivo.suite.lockscreen.fragment.controlpanel;

/**
 * Shows the off icon and hides the label. Posted by FlashlightStateListener after a torch-off
 * callback.
 */
class FlashlightOffRunnable implements Runnable {

    FlashlightOffRunnable(final FlashlightStateListener flashlightStateListener) {
        owner = flashlightStateListener;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        owner.owner.flashlightIcon.setImageResource(ControlPanelFragment.getDrawableId(owner.owner, "control_flashlight_off"));
        owner.owner.flashlightLabel.hide();
        owner.owner.flashlightIcon.setSelected(false);
    }


    final FlashlightStateListener owner;
}

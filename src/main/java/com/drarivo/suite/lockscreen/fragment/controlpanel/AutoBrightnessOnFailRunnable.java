/*
 * Posted to the fragment's handler by AutoBrightnessOnThread when enabling auto brightness returns
 * false. It unselects the icon, shows the off drawable looked up by name through getDrawableId,
 * and releases the ripple.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class AutoBrightnessOnFailRunnable implements Runnable {
    AutoBrightnessOnThread owner;

    AutoBrightnessOnFailRunnable(AutoBrightnessOnThread autoBrightnessOnThread) {
        this.owner = autoBrightnessOnThread;
    }

    @Override
    public void run() {
        owner.parent.owner.autoBrightnessImage.setSelected(false);
        owner.parent.owner.autoBrightnessImage.setImageResource(owner.parent.owner.getDrawableId("control_autoluminance_off"));
        owner.parent.owner.autoBrightnessRipple.releaseRipple();
    }
}

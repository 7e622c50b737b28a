/*
 * Handles taps on the flashlight tile. Unless ClickThrottle flags a rapid click, it logs an
 * analytics event and posts an open task to the fragment's handler with a 300 ms delay. The
 * runnable and ripple it picks depend on whether the controller reports it is opened.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.ui.rippleview.ZMRippleView;

class FlashLightSwitchListener implements ZMRippleView.OnViewClickListener {
    ControlPanelFragment owner;

    FlashLightSwitchListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onViewClick() {
        boolean rippleActive = true;
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(owner.getContext(), "FlashLightEnterViaControlPanel");
            // A null controller counts as not opened and takes the impact-ripple branch, which
            // returns false.
            if (owner.flashlightController != null && owner.flashlightController.isOpened()) {
                owner.getHandler().postDelayed(new FlashLightOnRunnable(this), 300L);
            } else {
                owner.flashlightRipple.setRippleType(ZMRippleView.RippleType.IMPACT);
                owner.getHandler().postDelayed(new FlashLightOnRetryRunnable(this), 300L);
                rippleActive = false;
            }
        }
        return rippleActive;
    }
}

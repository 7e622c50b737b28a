/*
 * Handles a tap on the GPS tile by storing the current state in gpsOn and sending the intent from
 * gpsStatus.getSettingsIntent through notifyPanelListener; GPS itself is not switched here. When
 * GPS was off, the ripple becomes IMPACT and the method returns false; otherwise it returns true.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.ui.rippleview.ZMRippleView;

class GpsToggleListener implements ZMRippleView.OnViewClickListener {

    GpsToggleListener(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public boolean onViewClick() {
        owner.gpsOn = owner.gpsStatus.isEnabled();

        MobclickAgent.onEvent(owner.getContext(), "ControlPanelSwitchGps");

        if (owner.gpsStatus.isEnabled()) {
            final Intent intent = owner.gpsStatus.getSettingsIntent();
            // A null intent sends nothing, but the return value still reflects whether GPS was
            // enabled.
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                IntentFlagUtils.addFlags(owner.getContext(), intent);
                owner.notifyPanelListener(intent);
            }
            return true;
        } else {
            owner.gpsRipple.setRippleType(ZMRippleView.RippleType.IMPACT);
            final Intent intent = owner.gpsStatus.getSettingsIntent();
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                IntentFlagUtils.addFlags(owner.getContext(), intent);
                owner.notifyPanelListener(intent);
            }
            return false;
        }
    }

    final ControlPanelFragment owner;

}

/*
 * Handles a tap on the airplane-mode tile. It first stores the current state in the fragment's
 * airplaneOn, then on API 16 and below starts a background thread and schedules fragment message
 * 17 after five seconds, while on newer releases it sends a settings intent through
 * notifyPanelListener. The return value is false only when airplane mode was off at the tap, and
 * in that case the ripple type is changed first.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.content.Intent;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;
import com.drarivo.ui.rippleview.ZMRippleView;

class AirplaneModeListener implements ZMRippleView.OnViewClickListener {

    AirplaneModeListener(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public boolean onViewClick() {
        boolean result = true;

        MobclickAgent.onEvent(owner.getContext(), "ControlPanelSwitchAirplane");

        owner.airplaneOn = owner.airplaneMode.isAirplaneModeOn();
        if (Build.VERSION.SDK_INT <= 16) {
            if (owner.airplaneMode.isAirplaneModeOn()) {
                final Thread thread = new AirplaneToggleThread(this);
                thread.start();
                owner.fragmentHandler.sendEmptyMessageDelayed(17, 5000L);
            } else {
                owner.airplaneRipple.setRippleType(ZMRippleView.RippleType.ON);
                final Thread thread = new AirplaneSwitchThread(this);
                thread.start();
                owner.fragmentHandler.sendEmptyMessageDelayed(17, 5000L);
                result = false;
            }
        } else {
            if (owner.airplaneMode.isAirplaneModeOn()) {
                final Intent intent = owner.airplaneMode.openAirplaneSettings();
                // A null intent sends nothing, but the return value still follows the airplane
                // state read above.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // Flags are added in two steps: no animation here, then whatever
                    // IntentFlagUtils adds for this context.
                    IntentFlagUtils.addFlags(owner.getContext(), intent);
                    owner.notifyPanelListener(intent);
                }
            } else {
                owner.airplaneRipple.setRippleType(ZMRippleView.RippleType.IMPACT);
                final Intent intent = owner.airplaneMode.openAirplaneSettings();
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    IntentFlagUtils.addFlags(owner.getContext(), intent);
                    owner.notifyPanelListener(intent);
                }
                result = false;
            }
        }

        return result;
    }

    final ControlPanelFragment owner;
}

/*
 * Handles taps on the Wi-Fi tile. After a 5-second guard it stamps lastWifiTime and wifiOn on the
 * fragment, then closes Wi-Fi when enabled or opens it when disabled, each on a worker thread with
 * message 11 queued on fragmentHandler 5000 ms later. On ROMs flagged by RomChecker, the open path
 * instead notifies the panel listener with a null intent and toggles with no loading icon or
 * message.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.ui.rippleview.ZMRippleView;

class WifiSwitchListener implements ZMRippleView.OnViewClickListener {
    ControlPanelFragment owner;

    WifiSwitchListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onViewClick() {
        boolean ret = true;
        // Example: a tap 2000 ms after the last one, with the icon selected, returns true at once
        // with no toast or state change.
        if (System.currentTimeMillis() - owner.lastWifiTime < 5000L && owner.wifiImage.isSelected()) {
            return ret;
        }
        MobclickAgent.onEvent(owner.getContext(), "ControlPanelSwitchWifi");
        owner.lastWifiTime = System.currentTimeMillis();
        owner.wifiOn = owner.wifiStatus.isEnabled();
        if (owner.wifiStatus.isEnabled()) {
            owner.wifiRipple.setRippleType(ZMRippleView.RippleType.ON);
            owner.wifiImage.setSelected(true);
            owner.wifiImage.setImageResource(R.drawable.control_wifi_loading);
            new WifiCloseThread(this).start();
            owner.fragmentHandler.sendEmptyMessageDelayed(11, 5000L);
        } else {
            if (RomChecker.isSamsungKitKat() || RomChecker.isSamsungLollipop() || RomChecker.isLg()) {
                owner.notifyPanelListener((Intent) null);
                new WifiDisableThread(this).start();
            } else {
                owner.wifiRipple.setRippleType(ZMRippleView.RippleType.ON);
                // This is taken before setSelected(true), so the return is the icon's prior
                // selected state.
                ret = owner.wifiImage.isSelected();
                owner.wifiImage.setSelected(true);
                owner.wifiImage.setImageResource(R.drawable.control_wifi_loading);
                new WifiOpenThread(this).start();
                owner.fragmentHandler.sendEmptyMessageDelayed(11, 5000L);
            }
        }
        return ret;
    }
}

/*
 * Handles taps on the Bluetooth tile by reading the adapter state from bluetoothToggle and
 * starting a worker thread. It closes Bluetooth when the state is on and opens it when off; on
 * ROMs flagged by RomChecker it instead notifies the panel listener and toggles without a loading
 * icon. It stamps lastBluetoothTime and bluetoothState on the fragment, and the close and normal
 * open paths queue message 13 on fragmentHandler 5000 ms later.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.ui.rippleview.ZMRippleView;

class BluetoothSwitchListener implements ZMRippleView.OnViewClickListener {
    ControlPanelFragment owner;

    BluetoothSwitchListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onViewClick() {
        boolean isRippleActive = true;

        // A tap is ignored on a rapid click, while a ripple runs, while the adapter is turning on
        // or off, or when under 5000 ms have passed with the icon selected. For example, a tap
        // 3000 ms after the last one with the icon unselected still proceeds.
        if (!ClickThrottle.isRapidClick() && !owner.bluetoothRipple.isRippleActive()
                && owner.bluetoothToggle.getState() != BluetoothAdapter.STATE_TURNING_ON
                && owner.bluetoothToggle.getState() != BluetoothAdapter.STATE_TURNING_OFF
                && (System.currentTimeMillis() - owner.lastBluetoothTime >= 5000L || !owner.bluetoothImage.isSelected())) {
            MobclickAgent.onEvent(owner.getContext(), "ControlPanelSwitchBluetooth");
            owner.lastBluetoothTime = System.currentTimeMillis();
            owner.bluetoothState = owner.bluetoothToggle.getState();

            if (owner.bluetoothToggle.getState() == BluetoothAdapter.STATE_ON) {
                owner.bluetoothRipple.setRippleType(ZMRippleView.RippleType.ON);
                owner.bluetoothImage.setSelected(true);
                owner.bluetoothImage.setImageResource(R.drawable.control_bluetooth_loading);
                new BluetoothCloseThread(this).start();
                owner.fragmentHandler.sendEmptyMessageDelayed(13, 5000L);
            } else if (owner.bluetoothToggle.getState() == BluetoothAdapter.STATE_OFF) {
                if (RomChecker.isSamsungLollipop() || RomChecker.isLg()) {
                    owner.notifyPanelListener((Intent) null);
                    new BluetoothDisableThread(this).start();
                } else {
                    owner.bluetoothRipple.setRippleType(ZMRippleView.RippleType.ON);
                    owner.bluetoothImage.setImageResource(R.drawable.control_bluetooth_loading);
                    // This is captured before setSelected(true), so the return reports whether the
                    // icon was already selected.
                    isRippleActive = owner.bluetoothImage.isSelected();
                    owner.bluetoothImage.setSelected(true);
                    new BluetoothOpenThread(this).start();
                    owner.fragmentHandler.sendEmptyMessageDelayed(13, 5000L);
                }
            }
        }
        return isRippleActive;
    }
}

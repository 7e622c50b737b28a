/*
 * Posted by BluetoothOpenThread when the toggle returns false. On the handler's thread it shows
 * the open-failed toast, unselects the icon, sets the off drawable found by name via
 * getDrawableId, and releases the ripple the listener started.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class BluetoothOpenFailRunnable implements Runnable {
    BluetoothOpenThread owner;

    BluetoothOpenFailRunnable(BluetoothOpenThread bluetoothOpenThread) {
        this.owner = bluetoothOpenThread;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.control_panel_bluetooth_open_fail);
        owner.parent.owner.bluetoothImage.setSelected(false);
        owner.parent.owner.bluetoothImage.setImageResource(owner.parent.owner.getDrawableId("control_bluetooth_off"));
        owner.parent.owner.bluetoothRipple.releaseRipple();
    }
}

/*
 * Runs on the fragment's handler after BluetoothCloseThread's toggle returns false. It shows the
 * close-failed toast and puts the icon back to unselected with the on drawable.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class BluetoothCloseFailRunnable implements Runnable {
    BluetoothCloseThread owner;

    BluetoothCloseFailRunnable(BluetoothCloseThread bluetoothCloseThread) {
        this.owner = bluetoothCloseThread;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.control_panel_bluetooth_close_fail);
        owner.parent.owner.bluetoothImage.setSelected(false);
        owner.parent.owner.bluetoothImage.setImageResource(R.drawable.control_bluetooth_on);
    }
}

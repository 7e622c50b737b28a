/*
 * Toggles Bluetooth on a worker thread for the flagged-ROM path of BluetoothSwitchListener. The
 * result is ignored, so no rollback is posted.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class BluetoothDisableThread extends Thread {
    BluetoothSwitchListener parent;

    BluetoothDisableThread(BluetoothSwitchListener bluetoothSwitchListener) {
        this.parent = bluetoothSwitchListener;
    }

    @Override
    public void run() {
        parent.owner.bluetoothToggle.toggle();
    }
}

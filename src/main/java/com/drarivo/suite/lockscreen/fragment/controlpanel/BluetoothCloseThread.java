/*
 * Toggles Bluetooth on a worker thread when the listener saw STATE_ON. A false result posts
 * BluetoothCloseFailRunnable so the icon is restored on the handler's thread.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class BluetoothCloseThread extends Thread {
    BluetoothSwitchListener parent;

    BluetoothCloseThread(BluetoothSwitchListener bluetoothSwitchListener) {
        this.parent = bluetoothSwitchListener;
    }

    @Override
    public void run() {
        boolean toggleResult = parent.owner.bluetoothToggle.toggle();
        if (!toggleResult) {
            parent.owner.getHandler().post(new BluetoothCloseFailRunnable(this));
        }

    }
}

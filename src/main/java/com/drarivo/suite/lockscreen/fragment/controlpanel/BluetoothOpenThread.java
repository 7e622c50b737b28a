/*
 * Toggles Bluetooth from the off state on a worker thread. When toggle returns false, it posts
 * BluetoothOpenFailRunnable to the fragment's handler to undo the loading icon.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class BluetoothOpenThread extends Thread {
    BluetoothSwitchListener parent;

    BluetoothOpenThread(BluetoothSwitchListener bluetoothSwitchListener) {
        this.parent = bluetoothSwitchListener;
    }

    @Override
    public void run() {
        boolean toggleResult = parent.owner.bluetoothToggle.toggle();
        if (!toggleResult) {
            parent.owner.getHandler().post(new BluetoothOpenFailRunnable(this));
        }
    }
}

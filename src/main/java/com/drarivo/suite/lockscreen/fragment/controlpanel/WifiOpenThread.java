/*
 * Toggles Wi-Fi from off on a worker thread. A false result posts WifiOpenFailRunnable to the
 * fragment's handler to roll back the loading icon.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class WifiOpenThread extends Thread {
    WifiSwitchListener parent;

    WifiOpenThread(WifiSwitchListener wifiSwitchListener) {
        this.parent = wifiSwitchListener;
    }

    @Override
    public void run() {
        boolean toggleWifiResult = parent.owner.wifiStatus.toggleWifi();
        if (!toggleWifiResult) {
            parent.owner.getHandler().post(new WifiOpenFailRunnable(this));
        }
    }
}

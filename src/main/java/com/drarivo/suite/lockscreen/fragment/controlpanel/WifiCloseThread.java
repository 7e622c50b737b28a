/*
 * Disables Wi-Fi through the fragment's wifiStatus on a worker thread. A false result posts
 * WifiCloseFailRunnable so the icon is restored on the handler's thread.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class WifiCloseThread extends Thread {
    WifiSwitchListener parent;

    WifiCloseThread(WifiSwitchListener wifiSwitchListener) {
        this.parent = wifiSwitchListener;
    }

    @Override
    public void run() {
        boolean disableWifiResult = parent.owner.wifiStatus.disableWifi();
        if (!disableWifiResult) {
            parent.owner.getHandler().post(new WifiCloseFailRunnable(this));
        }
    }
}

/*
 * Toggles Wi-Fi on a worker thread for the flagged-ROM path, ignoring the result of toggleWifi.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class WifiDisableThread extends Thread {
    WifiSwitchListener parent;

    WifiDisableThread(WifiSwitchListener wifiSwitchListener) {
        this.parent = wifiSwitchListener;
    }

    @Override
    public void run() {
        parent.owner.wifiStatus.toggleWifi();
    }
}

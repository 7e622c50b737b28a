/*
 * Posted by WifiCloseThread when disableWifi returns false. On the handler's thread it shows the
 * close-failed toast and returns the Wi-Fi icon to unselected with the on drawable.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WifiCloseFailRunnable implements Runnable {
    WifiCloseThread owner;

    WifiCloseFailRunnable(WifiCloseThread wifiCloseThread) {
        this.owner = wifiCloseThread;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.control_panel_wifi_close_fail);
        owner.parent.owner.wifiImage.setSelected(false);
        owner.parent.owner.wifiImage.setImageResource(R.drawable.control_wifi_on);
    }
}

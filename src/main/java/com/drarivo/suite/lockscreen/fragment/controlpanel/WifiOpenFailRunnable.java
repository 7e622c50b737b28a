/*
 * Posted by WifiOpenThread when toggleWifi returns false. It shows the open-failed toast,
 * unselects the icon, sets the off drawable found by name through getDrawableId, and releases the
 * ripple the listener started.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WifiOpenFailRunnable implements Runnable {
    WifiOpenThread owner;

    WifiOpenFailRunnable(WifiOpenThread wifiOpenThread) {
        this.owner = wifiOpenThread;
    }

    @Override
    public void run() {
        ToastUtils.showToast(R.string.control_panel_wifi_open_fail);
        owner.parent.owner.wifiImage.setSelected(false);
        owner.parent.owner.wifiImage.setImageResource(owner.parent.owner.getDrawableId("control_wifi_off"));
        owner.parent.owner.wifiRipple.releaseRipple();
    }
}

package com.garvinex.suite.utils.device;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiStatus {

    private final WifiManager wifiManager;

    public WifiStatus(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }
}

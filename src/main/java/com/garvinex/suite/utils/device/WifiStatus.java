package com.garvinex.suite.utils.device;

import android.content.Context;
import android.net.wifi.WifiManager;

public class WifiStatus {

	private WifiManager wifiManager;

	public WifiStatus(Context context) {
		this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	/**
	 * Enabling counts as enabled. A device without wifi is never enabled.
	 */
	public boolean isEnabled() {
		try {
			if (wifiManager == null)
				return false;
			int state = wifiManager.getWifiState();
			return state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_ENABLING;
		}
		catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Switches wifi to the other state. Returns false when the switch is refused.
	 */
	public boolean toggleWifi() {
		try {
			return wifiManager != null && wifiManager.setWifiEnabled(!isEnabled());
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}

	public boolean disableWifi() {
		try {
			return wifiManager != null && wifiManager.setWifiEnabled(false);
		}
		catch (Throwable t) {
			t.printStackTrace();
		}
		return false;
	}
}

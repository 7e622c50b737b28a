/*
 * Queries and changes mobile data through ConnectivityManager methods found by name via
 * reflection. It also checks SIM presence through TelephonyManager and builds an intent for the
 * system data-usage screen. Both reflective calls catch every exception and report false, so false
 * can mean either disabled or unavailable.
 */
package com.garvinex.suite.utils.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class MobileDataManager {

	private Context context;
	private ConnectivityManager connectivityManager;
	@SuppressWarnings("unused")
	private Handler handler = new Handler();

	public MobileDataManager(Context context) {
		this.context = context;
		this.connectivityManager = (ConnectivityManager) this.context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}


	public boolean isMobileDataEnabled() {
		Class<?> connectivityManagerClass = connectivityManager.getClass();
		Method getMobileDataEnabledMethod = null;
		try {
			// Looks up getMobileDataEnabled with no parameters at runtime. If it is absent or the
			// call fails, the exception is printed and false is returned.
			getMobileDataEnabledMethod = connectivityManagerClass.getMethod(
					"getMobileDataEnabled", (Class<?>[]) null);
			boolean mobileEnabled = (Boolean) getMobileDataEnabledMethod
					.invoke(connectivityManager, (Object[]) null);
			return mobileEnabled;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean hasSim() {

		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telMgr == null)
			return false;
		int simState = telMgr.getSimState();
		boolean simExists = false;
		// Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as no SIM; every other state,
		// including locked ones, counts as present.
		switch (simState) {
		case (TelephonyManager.SIM_STATE_ABSENT):
			simExists = false;
			break;

		case (TelephonyManager.SIM_STATE_UNKNOWN):
			simExists = false;
			break;

		default:
			simExists = true;
			break;
		}

		return simExists;
	}

	public Intent getDataUsageIntent() {
		Intent dataUsageIntent = new Intent();
		// Targets a settings activity by explicit package and class names, so starting the intent
		// fails if that activity is not on the device.
		dataUsageIntent.setComponent(new ComponentName("com.android.settings",
				"com.android.settings.Settings$DataUsageSummaryActivity"));
		dataUsageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return dataUsageIntent;
	}

	/**
	 * Returns true as soon as the reflective invoke returns; it does not read the state back to
	 * confirm the change.
	 */
	public boolean setMobileDataEnabled(boolean enabled) {
		try {
			Method setMobileDataEnabledMethod = null;
			setMobileDataEnabledMethod = ConnectivityManager.class.getMethod(
					"setMobileDataEnabled", boolean.class);
			// allow the method to be called
			setMobileDataEnabledMethod.setAccessible(true);
			setMobileDataEnabledMethod.invoke(connectivityManager, enabled);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}	
}

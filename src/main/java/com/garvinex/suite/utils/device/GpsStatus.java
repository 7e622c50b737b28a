/*
 * Reports whether the GPS location provider is switched on, and builds the intent for the system
 * location settings screen, which is the only way this class offers to change it. The
 * LocationManager is fetched once at construction and shared by later calls.
 */
package com.garvinex.suite.utils.device;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GpsStatus {

	private LocationManager locationManager;

	public GpsStatus(Context context) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean isEnabled() {
		try {
			return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Apps cannot switch GPS themselves; the caller starts the location settings screen.
	 */
	public Intent getSettingsIntent() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
}

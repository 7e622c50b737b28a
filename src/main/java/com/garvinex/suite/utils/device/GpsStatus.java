package com.garvinex.suite.utils.device;

import android.content.Context;
import android.location.LocationManager;

public class GpsStatus {

    private final LocationManager locationManager;

    public GpsStatus(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean isEnabled() {
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}

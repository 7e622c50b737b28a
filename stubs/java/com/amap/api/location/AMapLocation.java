/* Stand-in for the AMap location SDK 1.x (not served): location with city and error state. */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocException getAMapException() {
        return new AMapLocException();
    }

    public String getCity() {
        return "";
    }
}

/* Stand-in for the AMap location SDK 1.x (not served): location listener, never called. */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}

/* Stand-in for the AMap location SDK 1.x (not served): location error, code 0 means none. */
package com.amap.api.location.core;

public class AMapLocException extends Exception {
    public int getErrorCode() {
        return 0;
    }
}

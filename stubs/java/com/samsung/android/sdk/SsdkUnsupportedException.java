/* Stand-in for the Samsung Pass SDK (not served): thrown by Spass.initialize, no device is supported. */
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public SsdkUnsupportedException(String message) {
        super(message);
    }
}

/* Stand-in for the Samsung Pass SDK (not served): reports no fingerprint support. */
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Samsung Pass is not available");
    }

    public boolean isFeatureEnabled(int type) {
        return false;
    }
}

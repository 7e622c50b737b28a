/* Stand-in for the Samsung Pass SDK (not served): no registered finger, identify never runs. */
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public void startIdentify(IdentifyListener listener) {
    }

    public void cancelIdentify() {
    }

    public interface IdentifyListener {
        void onFinished(int status);

        void onReady();

        void onStarted();
    }
}

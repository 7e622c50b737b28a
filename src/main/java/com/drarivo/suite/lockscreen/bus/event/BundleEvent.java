/*
 * Event wrapping an Android Bundle in a public field.
 */
package com.drarivo.suite.lockscreen.bus.event;

import android.os.Bundle;

public class BundleEvent {
    public Bundle bundle;

    public BundleEvent(Bundle bundle) {
        this.bundle = bundle;
    }

}

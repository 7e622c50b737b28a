/*
 * Every caller gets the same single Otto Bus, created once when the class loads.
 */
package com.drarivo.suite.lockscreen.bus;

import com.squareup.otto.Bus;

public final class BusProvider {
    private static final Bus bus = new Bus();

    public static Bus getBus() {
        return bus;
    }
}

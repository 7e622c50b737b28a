/*
 * Table from ObserveType ordinals to switch case numbers: POWER_KEY_LONG_CLICK maps to 1,
 * AUTH_RESULT maps to 2, and every other type stays 0.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LockScreenController;

class UnlockEventSwitchMap {
    static final int[] MAP;
    static {
        MAP = new int[LockScreenController.ObserveType.values().length];
        // Catching NoSuchFieldError leaves a missing constant's slot at 0 instead of failing the
        // static initializer.
        try {
            MAP[LockScreenController.ObserveType.POWER_KEY_LONG_CLICK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
            // no-op
        }
        try {
            MAP[LockScreenController.ObserveType.AUTH_RESULT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
            // no-op
        }
    }
}

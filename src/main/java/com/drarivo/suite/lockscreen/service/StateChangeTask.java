/*
 * Turns a state name into a LockScreenController.ObserveType and notifies the observers of the
 * binder's service runtime.
 */
package com.drarivo.suite.lockscreen.service;

import com.drarivo.suite.lockscreen.LockScreenController;

class StateChangeTask implements Runnable {
    final KeyguardBinder lockScreen;
    final String stateName;

    StateChangeTask(KeyguardBinder lockScreen, String stateName) {
        this.lockScreen = lockScreen;
        this.stateName = stateName;
    }

    @Override
    public void run() {
        // valueOf throws IllegalArgumentException if stateName matches no constant, and
        // NullPointerException if it is null.
        lockScreen.service.runtime.notifyObserve(LockScreenController.ObserveType.valueOf(stateName));
    }
}

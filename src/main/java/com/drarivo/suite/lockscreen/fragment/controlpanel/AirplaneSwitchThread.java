/*
 * Started when airplane mode is off at a tap on API 16 and below; runs openAirplaneSettings on a
 * new thread through the listener's owner.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

class AirplaneSwitchThread extends Thread {

    AirplaneSwitchThread(final AirplaneModeListener airplaneModeListener) {
        owner = airplaneModeListener;
    }

    @Override
    public void run() {
        owner.owner.airplaneMode.openAirplaneSettings();
    }

    final AirplaneModeListener owner;
}

/*
 * Event carrying one public boolean named state.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class ToggleEvent {

    public boolean state;

    public ToggleEvent(boolean state) {
        this.state = state;
    }

}

/*
 * Event carrying a single public boolean named enabled.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class EnabledEvent {

    public boolean enabled;

    public EnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

}

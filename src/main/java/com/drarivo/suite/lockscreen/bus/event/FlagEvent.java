/*
 * Event with one public boolean, a separate type from EnabledEvent.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class FlagEvent {

    public boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

}

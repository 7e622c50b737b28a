/*
 * Event pairing a loved flag with a LovedAction, which is either LOVED or DECLARE.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class LovedEvent {

    public boolean loved;
    public LovedAction action;

    public LovedEvent(boolean loved, LovedAction action) {
        this.loved = loved;
        this.action = action;
    }

    public static enum LovedAction {
        LOVED,
        DECLARE
    }

}

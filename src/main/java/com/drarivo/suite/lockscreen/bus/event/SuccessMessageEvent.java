/*
 * Event carrying a success flag and a message string. Both are fixed at construction and read
 * through getters.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class SuccessMessageEvent {

    private boolean success;
    private String message;

    public SuccessMessageEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

}

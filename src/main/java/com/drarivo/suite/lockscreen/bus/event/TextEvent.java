/*
 * Event carrying one string in a public text field.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class TextEvent {
    public String text;

    public TextEvent(String text) {
        this.text = text;
    }
}

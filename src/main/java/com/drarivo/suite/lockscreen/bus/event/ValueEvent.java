/*
 * Event carrying one integer, set at construction and read through getValue.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class ValueEvent {
    private int value;

    public ValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}

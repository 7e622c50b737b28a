/*
 * Event carrying one integer count, set once and read through getCount.
 */
package com.drarivo.suite.lockscreen.bus.event;

public class CountEvent {

    private int count;

    public CountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}

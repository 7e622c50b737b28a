/*
 * Event naming a SettingsActivity tab through its public item field.
 */
package com.drarivo.suite.lockscreen.bus.event;

import com.drarivo.suite.lockscreen.activity.SettingsActivity;

public class SettingsItemEvent {

    public SettingsActivity.Tab item;

    public SettingsItemEvent(SettingsActivity.Tab item) {
        this.item = item;
    }

}

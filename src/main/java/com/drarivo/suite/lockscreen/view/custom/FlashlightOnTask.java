/*
 * FloatingMenuCallback posts this runnable on the main thread after the torch reports off. It
 * resets the menu's flashlight label and icon to the turn-on string and drawable, and skips either
 * one if it is null.
 */
package com.drarivo.suite.lockscreen.view.custom;

import com.drarivo.suite.lockscreen.R;

class FlashlightOnTask implements Runnable {

    final FloatingMenuCallback parent;

    FlashlightOnTask(FloatingMenuCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.menu.flashlightLabel != null) {
            parent.menu.flashlightLabel.setText(R.string.menu_turn_on_flight_light);
        }

        if (parent.menu.flashlightIcon != null) {
            parent.menu.flashlightIcon.setImageDrawable(parent.menu.getContext().getResources()
                    .getDrawable(R.drawable.icon_menu_turn_on_flashlight_selector));
        }
    }
}

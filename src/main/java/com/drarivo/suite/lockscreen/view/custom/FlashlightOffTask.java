/*
 * FloatingMenuCallback posts this runnable on the main thread after the torch reports on. It
 * switches the menu's flashlight label and icon to their turn-off resources, and skips either one
 * if it is null.
 */
package com.drarivo.suite.lockscreen.view.custom;

import com.drarivo.suite.lockscreen.R;

class FlashlightOffTask implements Runnable {

    final FloatingMenuCallback parent;

    FlashlightOffTask(FloatingMenuCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.menu.flashlightLabel != null) {
            parent.menu.flashlightLabel.setText(R.string.menu_turn_off_flight_light);
        }

        if (parent.menu.flashlightIcon != null) {
            parent.menu.flashlightIcon.setImageDrawable(parent.menu.getContext().getResources()
                    .getDrawable(R.drawable.icon_menu_turn_off_flashlight_selector));
        }
    }
}

package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

/**
 * Flashlight item: the lock screen opens its flashlight page (torch, compass and SOS).
 */
class FlashlightMenuClickListener implements View.OnClickListener {

    final FloatingActionMenuView menu;

    FlashlightMenuClickListener(FloatingActionMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        if (menu.operateListener != null) {
            menu.operateListener.open();
        }
    }
}

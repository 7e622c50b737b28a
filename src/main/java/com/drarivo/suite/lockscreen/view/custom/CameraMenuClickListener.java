package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

/**
 * Camera item: the lock screen opens the camera once the menu has closed.
 */
class CameraMenuClickListener implements View.OnClickListener {

    final FloatingActionMenuView menu;

    CameraMenuClickListener(FloatingActionMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        if (menu.operateListener != null) {
            menu.operateListener.collapse();
        }
    }
}

package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

/**
 * Share item: the lock screen opens its image share overlay.
 */
class ShareMenuClickListener implements View.OnClickListener {

    final FloatingActionMenuView menu;

    ShareMenuClickListener(FloatingActionMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        if (menu.operateListener != null) {
            menu.operateListener.reset();
        }
    }
}

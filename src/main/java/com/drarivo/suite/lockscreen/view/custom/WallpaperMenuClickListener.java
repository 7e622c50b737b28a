/*
 * Click handler for one menu item: if the menu has an operate listener, a click calls its release
 * method; with no listener it does nothing.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

/**
 * Wallpaper item: the lock screen opens the wallpaper settings.
 */
class WallpaperMenuClickListener implements View.OnClickListener {

    final FloatingActionMenuView menu;

    WallpaperMenuClickListener(FloatingActionMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        if (menu.operateListener != null) {
            menu.operateListener.release();
        }
    }
}

package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

/**
 * Love item: the lock screen loves the wallpaper, with the heart shown where the item sits. The
 * animator is the menu's own, so the selection it is given decides how the item closes.
 */
class LoveMenuClickListener implements View.OnClickListener {

    /** Position of the love item among wallpaper, share, love, camera and flashlight. */
    private static final int LOVE_ITEM_INDEX = 2;

    final FloatingActionMenuView menu;

    final MenuAnimator animator;

    LoveMenuClickListener(FloatingActionMenuView menu, MenuAnimator animator) {
        this.menu = menu;
        this.animator = animator;
    }

    @Override
    public void onClick(View view) {
        if (menu.operateListener != null) {
            animator.setSelectedIndex(LOVE_ITEM_INDEX);
            menu.operateListener.animateTo(animator, (int) view.getX(), (int) view.getY());
        }
    }
}

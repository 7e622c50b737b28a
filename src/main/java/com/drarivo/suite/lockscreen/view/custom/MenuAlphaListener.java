/*
 * Fades the floating menu's mask view in when the action menu starts showing and out when it
 * starts hiding.
 */
package com.drarivo.suite.lockscreen.view.custom;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.ui.actionmenu.ActionMenu;

class MenuAlphaListener implements ActionMenu.StateChangeListener {

    final FloatingActionMenuView menu;

    MenuAlphaListener(FloatingActionMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onStartShow(ActionMenu actionMenu) {
        // Each fade starts from the current alpha, so a fade reversed midway continues from where
        // it stopped, over 360 ms.
        ViewAnimations.animateAlpha(menu.mask, menu.mask.getAlpha(), 1f, 360, null);
    }

    @Override
    public void onStartHide(ActionMenu actionMenu) {
        ViewAnimations.animateAlpha(menu.mask, menu.mask.getAlpha(), 0f, 360, null);
    }
}

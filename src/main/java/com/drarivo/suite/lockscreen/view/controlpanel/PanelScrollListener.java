/*
 * Relays each touch-view scroll to the controller, then to the bottom view's fold image, then to
 * the owner's onScrolled, and then reacts to whether the panel has reached top 0.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.view.MotionEvent;

class PanelScrollListener implements ControlPanelTouchView.OnControlPanelScrollListener {
    final ControlPanelBaseView owner;

    PanelScrollListener(final ControlPanelBaseView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled(int top, boolean toOpen) {
        owner.controller.onPanelStateChanged(top, toOpen);

        owner.bottomView.updateFoldImage(top, toOpen, owner.controller.getWallpaperRow(), owner.controller.getFirstRow());

        owner.onScrolled(top, toOpen);

        // At top 0 or less, the shadow hides, touch is disabled and a hide check runs after 250
        // ms; any positive top re-enables touch.
        if (top <= 0) {
            owner.bottomView.hideShadow();
            owner.setTouchEnabled(false);
            owner.handler.postDelayed(new HideCloseViewTask(this), 250);
        } else {
            owner.setTouchEnabled(true);
        }
    }

    @Override
    public boolean onDispatchTouch(MotionEvent event) {
        return false;
    }
}

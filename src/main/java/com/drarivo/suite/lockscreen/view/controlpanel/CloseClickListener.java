/*
 * Handles taps on the close button by asking the owner's touch view to animate closed, and does
 * nothing when that view is null.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ControlPanelBaseView owner;

    CloseClickListener(final ControlPanelBaseView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.touchView != null) {
            owner.touchView.animateClose();
        }
    }
}

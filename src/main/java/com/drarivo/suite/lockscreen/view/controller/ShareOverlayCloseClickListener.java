/*
 * Click listener that hides the share overlay each time the view it is attached to is clicked.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class ShareOverlayCloseClickListener implements View.OnClickListener {
    final ShareOverlayController owner;

    ShareOverlayCloseClickListener(ShareOverlayController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hide();
    }
}

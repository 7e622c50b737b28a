package com.drarivo.suite.lockscreen.view.custom;

import android.view.View;

/**
 * Dismisses the owning overlay window when its container receives a click.
 */
class OverlayClickListener implements View.OnClickListener {
    final OverlayWindow owner;

    OverlayClickListener(OverlayWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

/*
 * Click handler for the guide's camera box: any click asks the owning CameraGuideWindow to remove
 * its overlay window.
 */
package com.drarivo.suite.lockscreen.view.cameraguide;

import android.view.View;

class CameraBoxClickListener implements View.OnClickListener {
    final CameraGuideWindow owner;

    CameraBoxClickListener(CameraGuideWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hide();
    }
}

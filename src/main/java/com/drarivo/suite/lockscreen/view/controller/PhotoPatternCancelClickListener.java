/*
 * Hides the owning photo pattern lock when its cancel button is clicked; hide then resets the
 * pattern and notifies dismissal.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class PhotoPatternCancelClickListener implements View.OnClickListener {
    final PhotoPatternLockController owner;

    PhotoPatternCancelClickListener(PhotoPatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hide();
    }
}

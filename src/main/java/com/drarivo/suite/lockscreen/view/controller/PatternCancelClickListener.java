/*
 * Hides the owning pattern lock when its cancel button is clicked; hide then resets the pattern
 * and notifies dismissal.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class PatternCancelClickListener implements View.OnClickListener {
    final PatternLockController owner;

    PatternCancelClickListener(PatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.hide();
    }
}

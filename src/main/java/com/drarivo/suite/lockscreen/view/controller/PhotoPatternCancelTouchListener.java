/*
 * Plays a haptic pulse when the photo pattern lock's cancel button is pressed, if tactile feedback
 * was enabled when the lock view was built.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

class PhotoPatternCancelTouchListener implements View.OnTouchListener {
    final PhotoPatternLockController owner;

    PhotoPatternCancelTouchListener(PhotoPatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN triggers it, so one press gives one pulse; the flags make it play even
        // when the system or view haptic settings are off.
        if (event.getAction() == MotionEvent.ACTION_DOWN && owner.tactileEnabled) {
            owner.cancelButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING | HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
        }
        // Returning false leaves the event to the button, so its click listener still runs.
        return false;
    }
}

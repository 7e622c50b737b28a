/*
 * Launches an intent: hides the menu when a listener is set, then starts the activity from the
 * panel's context.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.content.Intent;

class StartActivityTask implements Runnable {
    final ControlPanelBaseView owner;
    final Intent intent;

    StartActivityTask(final ControlPanelBaseView owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (owner.operateListener != null) {
            owner.operateListener.hideMenu();
        }

        // A null intent is skipped, and any exception from startActivity is caught and dropped.
        try {
            if (intent != null) {
                owner.getContext().startActivity(intent);
            }
        } catch (Exception e) {
        }
    }
}

/*
 * Holds an intent that handleIntent deferred behind the password popup. When the user proceeds,
 * the host is unlocked and the intent started; when the popup is dismissed, the joke page comes
 * back.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class IntentLaunchCallback implements DismissableController.DismissListener {

    final JokeViewController owner;
    final Intent intent;

    IntentLaunchCallback(JokeViewController viewController, Intent intent){
        owner = viewController;
        this.intent = intent;
    }

    @Override
    public void onProceed() {
        owner.getHost().unlock();

        try {
            // A null intent still unlocks the host. If the activity fails to start, the error is
            // only printed and the unlock stands.
            if (intent != null) {
                owner.getContext().startActivity(intent);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismissed() {
        // handleRedPacket sets this flag so that a popup hidden for the red-packet view does not
        // fade the joke page back in.
        if (owner.skipNextDismiss) {
            owner.skipNextDismiss = false;

        } else {
            ViewAnimations.fadeIn(owner.rootView, 260L, null);

            owner.rootView.requestFocus();
            owner.popup.hide();
        }
    }

}

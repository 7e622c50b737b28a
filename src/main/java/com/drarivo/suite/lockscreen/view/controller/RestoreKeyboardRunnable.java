/*
 * CloseAnimatorListener posts this to run 150 ms after the close animation ends. It slides the
 * contribute box out to the left, with no completion listener.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class RestoreKeyboardRunnable implements Runnable {

    final CloseAnimatorListener closeListener;

    RestoreKeyboardRunnable(final CloseAnimatorListener listener) {
        closeListener = listener;
    }

    @Override
    public void run() {
        // hide the container
        ViewAnimations.slideOutToLeft(closeListener.listener.owner.contributeBox, null);
    }
}

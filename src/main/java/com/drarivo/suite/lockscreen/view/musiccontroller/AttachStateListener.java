package com.drarivo.suite.lockscreen.view.musiccontroller;

import android.view.View;

/**
 * Looks up the player when the view is attached; drops the remote controller and pending
 * updates when it is detached.
 */
class AttachStateListener implements View.OnAttachStateChangeListener {

    final MusicControllerView view;

    AttachStateListener(MusicControllerView view) {
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        view.refreshSession();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onViewDetachedFromWindow(View v) {
        view.handler.removeCallbacks(view.hideInfoRunnable);
        view.handler.removeCallbacks(view.toggleAnimationRunnable);
        if (view.remoteController != null) {
            view.audioManager.unregisterRemoteController(view.remoteController);
            view.remoteController = null;
        }
        view.useRemoteController = false;
    }
}

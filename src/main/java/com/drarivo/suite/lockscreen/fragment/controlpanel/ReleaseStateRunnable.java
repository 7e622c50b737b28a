/*
 * Moves the fragment's flashlightController to MenuState.RELEASE when it exists; posted before the
 * controller is set, it does nothing.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.view.custom.MenuContract;

class ReleaseStateRunnable implements Runnable {

    ReleaseStateRunnable(final ControlPanelFragment controlPanelFragment) {
        owner = controlPanelFragment;
    }

    @Override
    public void run() {
        if (owner.flashlightController != null) {
            owner.flashlightController.setState(MenuContract.MenuState.RELEASE);
        }
    }

    final ControlPanelFragment owner;
}

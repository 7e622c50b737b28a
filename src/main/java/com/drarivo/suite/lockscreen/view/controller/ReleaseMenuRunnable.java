/*
 * Puts the controller's menu into MenuState.RELEASE when run.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.view.custom.MenuContract;

class ReleaseMenuRunnable implements Runnable {
    final LockScreenViewController controller;

    ReleaseMenuRunnable(LockScreenViewController theOuter) {
        controller = theOuter;
    }

    @Override
    public void run() {
        controller.setState(MenuContract.MenuState.RELEASE);
    }
}

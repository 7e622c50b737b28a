/*
 * Runnable that notifies the description controller's host of a DESCRIPTION_CHANGED observe event
 * when it runs.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.LockScreenController;

class DescriptionChangedRunnable implements Runnable {
    DescriptionChangedRunnable(DescriptionModifyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.getHost().notifyObserve(LockScreenController.ObserveType.DESCRIPTION_CHANGED);
    }

    final DescriptionModifyViewController controller;
}

/*
 * Runnable that hides the empty-state display of the description controller's list view.
 */
package com.drarivo.suite.lockscreen.view.controller;

class ShowPanelRunnable implements Runnable {
    ShowPanelRunnable(DescriptionModifyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.listView.hideEmptyState();
    }

    final DescriptionModifyViewController controller;
}

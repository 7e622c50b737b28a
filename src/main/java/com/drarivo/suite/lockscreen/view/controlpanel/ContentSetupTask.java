/*
 * Posted 300 ms after init, this task empties the touch view, then installs the bottom view as
 * content and the controller's view beneath it.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

class ContentSetupTask implements Runnable {
    final ControlPanelBaseView owner;

    ContentSetupTask(final ControlPanelBaseView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.touchView.removeAllViews();
        owner.touchView.setContentView(owner.bottomView.getView());
        owner.touchView.setContentDownView(owner.controller.getView());
    }
}

/*
 * Main-thread task that adds the controller's panel to the parent with the shared full-size layout
 * params, then notifies the listener if one is set.
 */
package com.drarivo.suite.lockscreen.view.controller.panel;

class AttachViewRunnable implements Runnable {

    final ControlPanelViewController controller;

    AttachViewRunnable(ControlPanelViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Rechecked here because this post may run after another queued attach has already added
        // the panel.
        if (!controller.isPanelAttached()) {
            controller.getParentView().addView(controller.panel, controller.getLayoutParams());
            if (controller.listener != null) {
                controller.listener.onViewAdded(controller.panel);
            }
        }
    }

}

/*
 * Runs on the main looper to remove the guide view from the window manager. It does nothing if the
 * view was never built or is not currently attached.
 */
package com.drarivo.suite.lockscreen.view.cameraguide;

class RemoveWindowRunnable implements Runnable {
    final CameraGuideWindow owner;

    RemoveWindowRunnable(CameraGuideWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.guideView != null) {
            synchronized (owner.guideView) {
                if (owner.guideView.getParent() != null) {
                    owner.windowManager.removeView(owner.guideView);
                }
            }
        }
    }
}

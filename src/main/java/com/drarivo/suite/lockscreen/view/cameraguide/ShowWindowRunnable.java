/*
 * Runs on the main looper to add the guide view with the prepared layout params. It skips the add
 * when the view is missing or already attached, so repeated show calls add it only once.
 */
package com.drarivo.suite.lockscreen.view.cameraguide;

class ShowWindowRunnable implements Runnable {
    final CameraGuideWindow owner;

    ShowWindowRunnable(CameraGuideWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.guideView != null) {
            synchronized (owner.guideView) {
                if (owner.guideView.getParent() == null) {
                    owner.windowManager.addView(owner.guideView, owner.layoutParams);
                }
            }
        }
    }
}

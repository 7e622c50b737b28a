/*
 * Detaches the root view from its container on the main thread after the hide fade-out. From then
 * on isShowing reports false.
 */
package com.drarivo.suite.lockscreen.view.controller;

class RemoveViewTask implements Runnable {
    final FlashlightHideListener owner;

    RemoveViewTask(FlashlightHideListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        this.owner.owner.getContainer().removeView(this.owner.owner.rootView);
    }
}

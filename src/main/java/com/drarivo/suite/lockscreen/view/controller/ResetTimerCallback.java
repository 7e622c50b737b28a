/*
 * Handles the prompt outcome when no red packet is involved. Proceeding just unlocks. Dismissing
 * restarts the 10000 ms timer for message 4098, fades the root view back in, hides the prompt and
 * gives focus back to the root view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class ResetTimerCallback implements DismissableController.DismissListener {

    final RedPacketViewController controller;

    ResetTimerCallback(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onProceed() {
        controller.getHost().unlock();
    }

    @Override
    public void onDismissed() {
        controller.handler.removeMessages(4098);
        controller.handler.sendEmptyMessageDelayed(4098, 10000L);

        ViewAnimations.fadeIn(controller.rootView, 260L, null);
        controller.prompt.hide();
        controller.rootView.requestFocus();
    }
};

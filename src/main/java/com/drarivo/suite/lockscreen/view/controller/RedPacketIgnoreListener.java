/*
 * Callbacks for the red packet overlay's hide fade-out. animating is set while the fade runs. At
 * the end, the entry-or-glow animator and the shift animator are stopped, the packet is logged and
 * posted, and the view and controller are detached.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;

class RedPacketIgnoreListener extends AnimatorListenerAdapter {

    final RedPacketViewController controller;

    RedPacketIgnoreListener(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        controller.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (controller.mainAnimator != null && controller.mainAnimator.isRunning())
            controller.mainAnimator.cancel();
        if (controller.swayAnimator != null && controller.swayAnimator.isRunning())
            controller.swayAnimator.cancel();

        // redPacket is the last Notification passed to show(Notification). Without one, the two
        // analytics events and the posted notification are skipped.
        if (controller.redPacket != null) {
            MobclickAgent.onEvent(controller.getContext(), "RedPacketIgnore");
            MobclickAgent.onEvent(controller.getContext(), "RedPacketLockIgnore");

            RedPacketNotifier.postRedPacketNotification(controller.getContext(), controller.redPacket);
        }

        // Detaching happens only here, after the fade, so isShowing() stays true and hide() stays
        // blocked by animating until then.
        controller.getContainer().removeView(controller.rootView);
        controller.getHost().removeView(controller);
        controller.animating = false;
    }
}

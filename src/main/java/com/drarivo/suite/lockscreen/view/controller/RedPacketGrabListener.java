/*
 * Handles a click on the red packet. When a packet is held, it logs two analytics events. If the
 * lock policy needs a password, it shows the prompt with RedPacketGrabCallback to finish the grab.
 * Otherwise it opens the packet, clears it and unlocks right away.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class RedPacketGrabListener implements View.OnClickListener {

    final RedPacketViewController controller;

    RedPacketGrabListener(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v)
    {
        // With no packet held, the click is ignored and no analytics are logged.
        if (controller.redPacket != null)
        {
            //友盟统计
            MobclickAgent.onEvent(controller.getContext(), "RedPacketGrab");
            MobclickAgent.onEvent(controller.getContext(), "RedPacketLockGrab");
            if (LockPolicyUtils.isPasswordRequired()) {
                controller.showPrompt(new RedPacketGrabCallback(RedPacketGrabListener.this));
                // The 4098 message is removed while the prompt is shown, so its delayed action
                // cannot run meanwhile. RedPacketGrabCallback posts it again if the prompt is
                // dismissed.
                controller.handler.removeMessages(4098);
            } else {
                RedPacketNotifier.openRedPacket(controller.getContext(), controller.redPacket);
                controller.redPacket = null;
                controller.getHost().unlock();
            }
        }
    }
}

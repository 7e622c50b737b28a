/*
 * Click handler for the red packet icon. Until the red packet screen is marked clicked it shows
 * the unlock helper; after that it finishes after the animation. The click is logged either way.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class RedPacketClickListener implements View.OnClickListener {
    final LockScreenViewController owner;

    RedPacketClickListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View view) {
        if(!AppSettings2.isRedPacketScreenClicked()) {
            owner.getUnlockHelper().show();
        } else {
            owner.finishAfterAnimation();
        }
        MobclickAgent.onEvent(owner.getContext(), "RedPacketScreenIconClick");
    }
}

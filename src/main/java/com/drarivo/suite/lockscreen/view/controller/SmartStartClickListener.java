/*
 * Click handler that opens the feed page and logs an event. It acts only while anti-mistake-touch
 * mode is on or the policy check passes for the host.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class SmartStartClickListener implements View.OnClickListener {
    final LockScreenViewController owner;

    SmartStartClickListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View view) {
        if(owner.antiMistakeTouchMode || LockPolicyUtils.checkAntiMistakeTouch(owner.getHost())) {
            MobclickAgent.onEvent(owner.getContext(), "OpenSmartStart");
            owner.showFeedPage();
        }
    }
}

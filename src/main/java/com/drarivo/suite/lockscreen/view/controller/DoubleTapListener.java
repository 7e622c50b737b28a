/*
 * Double-tap handler that logs an analytics event and then locks the device through the device
 * policy manager. The lock is skipped when the controller has no manager.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.PointF;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.ui.gesture.TapGestureDetector;

class DoubleTapListener implements TapGestureDetector.TapListener {
    final LockScreenViewController owner;

    DoubleTapListener(LockScreenViewController controller) {
        owner = controller;
    }

    @Override
    public void onTap(PointF point) {
        MobclickAgent.onEvent(owner.getContext(), "DoubleTapClickSleepTimes");
        if(owner.devicePolicyManager != null)
            owner.devicePolicyManager.lockNow();
    }
}

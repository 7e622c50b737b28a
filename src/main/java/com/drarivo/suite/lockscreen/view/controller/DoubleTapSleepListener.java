/*
 * Handles a double tap on the lock screen by recording an analytics event, asking the device
 * policy manager to lock the device at once, and storing the tap point on the controller.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.graphics.PointF;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.ui.gesture.TapGestureDetector;

class DoubleTapSleepListener implements TapGestureDetector.TapListener {

    final LockScreenViewController controller;

    DoubleTapSleepListener(LockScreenViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onTap(PointF point) {
        MobclickAgent.onEvent(controller.getContext(), "DoubleTapClickSleepTimes");
        // When devicePolicyManager is null the lock step is skipped, but the event is still logged
        // and the touch point still recorded.
        if (controller.devicePolicyManager != null) {
            controller.devicePolicyManager.lockNow();
        }
        controller.setTouchPoint(point);
    }
}

/*
 * Closes the login overlay when a tap reaches its root view. The ControllerCallback, if one is
 * registered, is told first, before hide starts the fade-out.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class DismissClickListener implements View.OnClickListener {
    final UserLoginController controller;

    DismissClickListener(UserLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (!ClickThrottle.isRapidClick()) {

            if (controller.controllerCallback != null) {
                controller.controllerCallback.onDismissed();
            }

            // hide returns early while a fade is running, so a throttled double tap cannot start
            // two removals.
            controller.hide();

        }
    }
}

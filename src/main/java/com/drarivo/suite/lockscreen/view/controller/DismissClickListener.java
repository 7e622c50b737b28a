/*
 * Hides the red packet controller on any click, with no throttle and no state check.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final RedPacketViewController controller;

    DismissClickListener(RedPacketViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.hide();
    }
}

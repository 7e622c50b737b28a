/*
 * Hides the news panel when its background image is tapped, through the same hide path as the back
 * key.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener {

    final LockerNewsController controller;

    CloseClickListener3(LockerNewsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.hide();
    }
}

/*
 * Turns a click on the subscription guide screen into a SubscribeClickEvent posted on the shared
 * event bus. Handling is left to whichever bus subscribers are registered.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SubscribeClickEvent;

class SubscribeGuideClickListener implements View.OnClickListener {
    final SubscribeGuideActivity activity;

    SubscribeGuideClickListener(SubscribeGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(new SubscribeClickEvent());
    }
}

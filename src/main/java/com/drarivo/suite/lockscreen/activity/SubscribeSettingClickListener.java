/*
 * Turns a click on the subscription settings screen into the same SubscribeClickEvent the guide
 * screen posts, so both screens reach one bus handler path.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SubscribeClickEvent;

class SubscribeSettingClickListener implements View.OnClickListener {
    final SubscribeSettingActivity activity;

    SubscribeSettingClickListener(SubscribeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BusProvider.getBus().post(new SubscribeClickEvent());
    }
}

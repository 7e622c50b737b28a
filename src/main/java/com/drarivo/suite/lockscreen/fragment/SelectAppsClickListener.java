/*
 * Click handler that opens SelectAppsActivity without the "extra_mode" extra used by the booster
 * handler, so that screen starts in its default mode; rapid repeat clicks are ignored.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.activity.SelectAppsActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class SelectAppsClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    SelectAppsClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            Intent intent = new Intent(fragment.getActivity(), SelectAppsActivity.class);
            fragment.startActivity(intent);
        }
    }
}

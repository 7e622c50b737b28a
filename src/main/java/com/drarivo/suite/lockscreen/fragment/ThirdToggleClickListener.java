/*
 * Click handler that flips fragment.showQuickLaunchButtonCheckBox, so the view it is set on acts
 * as that box; rapid repeat clicks are ignored.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class ThirdToggleClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    ThirdToggleClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            fragment.showQuickLaunchButtonCheckBox.toggle();
        }
    }
}

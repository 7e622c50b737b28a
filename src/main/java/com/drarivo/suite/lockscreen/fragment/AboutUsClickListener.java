/*
 * Click handler for the settings screen's about entry: it records an analytics event, then opens
 * AboutZuimeiActivity from SettingsHomeFragment's activity context.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.AboutZuimeiActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class AboutUsClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    AboutUsClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        // A tap that ClickThrottle reports as rapid is dropped whole, so neither the event nor the
        // launch happens for it.
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(this.outer.getActivityContext(), "ClickAboutUsFromSetting");
            this.outer.startActivity(new Intent(this.outer.getActivityContext(), AboutZuimeiActivity.class));
        }
    }
}

/*
 * Click handler that records an analytics event and posts a SettingsItemEvent for
 * SettingsActivity.Tab.More on the shared bus, leaving the tab switch to whatever subscriber
 * handles that event.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SettingsItemEvent;

class MoreAppsClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    MoreAppsClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivityContext(), "ClickMoreGarviNex");
        BusProvider.getBus().post(new SettingsItemEvent(SettingsActivity.Tab.More));
    }
}

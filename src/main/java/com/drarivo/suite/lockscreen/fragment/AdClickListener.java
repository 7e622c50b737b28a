/*
 * Click handler for an ad view on the settings home screen: it records an analytics event and then
 * passes its stored NewAdModel to AdClickHandler with the fragment's activity context.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.logic.ad.AdClickHandler;
import com.drarivo.suite.lockscreen.model.NewAdModel;

class AdClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    final NewAdModel model;

    AdClickListener(final SettingsHomeFragment fragment, NewAdModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivityContext(), "click_app_main_wx_ad");
        AdClickHandler.handleClick(fragment.getActivityContext(), model);
    }
}

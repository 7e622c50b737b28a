/*
 * Handles a tap on the splash ad. It first asks the splash activity to open settings and finish,
 * then logs a "click_splash_ad" analytics event, and finally passes the activity's ad model to
 * AdClickHandler.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.logic.ad.AdClickHandler;

class AdClickListener implements View.OnClickListener {

    final CustomAdSplashActivity activity;

    AdClickListener(CustomAdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSettingsAndFinish();
        MobclickAgent.onEvent(activity.getActivity(), "click_splash_ad");
        AdClickHandler.handleClick(activity.getActivity(), activity.adModel);
    }

}

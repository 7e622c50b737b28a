/*
 * Click handler for the positive answer on the rating card: unless the click is a rapid repeat, it
 * records an event, marks the rating view as shown, opens the app market through the fragment and
 * marks the card done.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.garvinex.suite.utils.device.ClickThrottle;

class GoodEvaluationClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    GoodEvaluationClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(fragment.getActivity(), "GoodEvaluation");
            AppSettings2.setImpressionRateViewShown(true);
            fragment.openAppMarket();
            AppSettings2.setEvaluateCardShowDone(true);
        }
    }
}

/*
 * Click handler for a positive rating: after the rapid-click check it logs an event, records the
 * rating prompt as shown, and calls SettingsHomeFragment.openAppMarket.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.garvinex.suite.utils.device.ClickThrottle;

class GoodEvaluationClickListener2 implements View.OnClickListener {
    final SettingsHomeFragment outer;

    GoodEvaluationClickListener2(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        // Rapid taps are dropped before anything is logged or saved.
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(this.outer.getActivity(), "ClickGoodEvaluation");
            // The flag is set before openAppMarket, so it is recorded whatever that call does.
            AppSettings2.setImpressionRateViewShown(true);
            this.outer.openAppMarket();
        }
    }
}

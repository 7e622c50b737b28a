/*
 * Click handler for a negative rating: it logs an analytics event, records that the rating prompt
 * was shown, and opens the feedback SDK's screen.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Build;
import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.garvinex.suite.utils.device.ClickThrottle;

class BadEvaluationClickListener2 implements View.OnClickListener {
    final SettingsHomeFragment outer;

    BadEvaluationClickListener2(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(this.outer.getActivity(), "ClickBadEvaluation");
            // The flag is saved before the feedback screen opens, so it stays set whatever that
            // call does.
            AppSettings2.setImpressionRateViewShown(true);
            FeedbackAPI.openFeedbackActivity();
            if (Build.VERSION.SDK_INT > 4) {
            }
        }
    }
}

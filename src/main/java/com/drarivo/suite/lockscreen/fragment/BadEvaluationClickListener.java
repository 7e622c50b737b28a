/*
 * Click handler for the negative answer on the rating card: unless ClickThrottle.isRapidClick
 * reports true, it marks the rating card as done, records an analytics event and opens the
 * feedback screen.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.garvinex.suite.utils.device.ClickThrottle;

class BadEvaluationClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    BadEvaluationClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            AppSettings2.setEvaluateCardShowDone(true);
            MobclickAgent.onEvent(fragment.getActivity(), "BadEvaluation");
            FeedbackAPI.openFeedbackActivity();
            AppSettings2.setEvaluateCardShowDone(true);
        }
    }
}

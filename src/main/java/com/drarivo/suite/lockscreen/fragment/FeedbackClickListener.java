/*
 * Click handler for the top bar feedback button: it records an analytics event and then opens the
 * feedback library's screen; repeated taps are not throttled.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.umeng.analytics.MobclickAgent;

class FeedbackClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    FeedbackClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivityContext(), "ClickFeedbackToUsFromTopBar");
        FeedbackAPI.openFeedbackActivity();
    }
}

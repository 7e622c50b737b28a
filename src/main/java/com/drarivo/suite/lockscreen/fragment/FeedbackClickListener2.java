/*
 * Top bar feedback handler: every click logs an analytics event and opens the feedback SDK's
 * screen, with no rapid-click check.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.umeng.analytics.MobclickAgent;

class FeedbackClickListener2 implements View.OnClickListener {
    final SettingsHomeFragment outer;

    FeedbackClickListener2(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        MobclickAgent.onEvent(this.outer.getActivityContext(), "ClickFeedbackToUsFromTopBar");
        FeedbackAPI.openFeedbackActivity();
    }
}

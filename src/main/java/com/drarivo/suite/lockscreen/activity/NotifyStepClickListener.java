/*
 * Handles a tap on a step row by showing a guide window and opening the accessibility settings. It
 * logs the same analytics event name as AccessibilityStepClickListener and marks the row finished
 * 800 ms later through NotifyStepFinishRunnable.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class NotifyStepClickListener implements View.OnClickListener {

    final SettingRedPacketStepActivity activity;
    final View view;

    NotifyStepClickListener(SettingRedPacketStepActivity activity, View view) {

        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        activity.stepViews.remove(view);
        ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_lt_18_view);
        AppUtils.openAccessibilitySettings(activity);
        MobclickAgent.onEvent(activity.getApplicationContext(), "RedPacketRaidersAccessibility");
        activity.mainHandler.postDelayed(new NotifyStepFinishRunnable(this), 800L);
    }
}

/*
 * Handles a tap on one step row of SettingRedPacketStepActivity. It sends the user to the
 * notification-listener settings with a guide window on top, then marks the row finished after a
 * delay.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class AccessibilityStepClickListener implements View.OnClickListener {

    final SettingRedPacketStepActivity activity;
    final View view;

    AccessibilityStepClickListener(SettingRedPacketStepActivity activity, View view) {

        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        activity.stepViews.remove(view);
        AppUtils.openNotificationListenerSettings(activity);
        ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_gte_18_view);
        MobclickAgent.onEvent(activity.getApplicationContext(), "RedPacketRaidersAccessibility");
        // The row is marked finished 800 ms later on the activity's main handler, with no check
        // that the setting was actually changed.
        activity.mainHandler.postDelayed(new AccessibilityStepFinishRunnable(this), 800L);
    }
}

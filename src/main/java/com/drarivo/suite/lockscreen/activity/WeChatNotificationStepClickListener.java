/*
 * Handles a tap on the WeChat notification step. It drops the row from stepViews and opens
 * WeChat's notification settings. It then shows a not-installed toast, or shows a 1000 ms
 * full-screen guide and marks the row finished 800 ms later. The event is logged either way.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WeChatNotificationStepClickListener implements View.OnClickListener {

    final SettingRedPacketStepActivity activity;
    final View view;

    WeChatNotificationStepClickListener(SettingRedPacketStepActivity activity, View view) {

        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        activity.stepViews.remove(view);
        // The settings call comes before the install check, so it runs even when WeChat is not
        // installed.
        AppUtils.openWeChatNotificationSettings(activity.getApplicationContext());
        if (!activity.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.settings_red_we_chat_no_install);
        } else {
            ToastUtils.showFullScreenGuideWindow(R.layout.guide_setting_window_we_chat_notification, 1000L);
            activity.mainHandler.postDelayed(new WeChatNotificationStepFinishRunnable(this), 800L);
        }
        MobclickAgent.onEvent(activity.getApplicationContext(), "RedPacketRaidersWeChatNotification");
    }
}

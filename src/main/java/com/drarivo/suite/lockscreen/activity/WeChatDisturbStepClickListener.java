/*
 * Handles a tap on the WeChat disturb step and always removes the row from stepViews. If WeChat is
 * installed, it opens the app, shows a 1000 ms full-screen guide and marks the row finished after
 * 800 ms; otherwise only a not-installed toast appears.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WeChatDisturbStepClickListener implements View.OnClickListener {

    final SettingRedPacketStepActivity activity;
    final View view;

    WeChatDisturbStepClickListener(SettingRedPacketStepActivity activity, View view) {

        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        activity.stepViews.remove(view);
        if (!activity.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.settings_red_we_chat_no_install);
        } else {
            activity.wxApi.openWXApp();
            ToastUtils.showFullScreenGuideWindow(R.layout.guide_setting_window_we_chat_disturb, 1000L);
            activity.mainHandler.postDelayed(new WeChatDisturbStepFinishRunnable(this), 800L);
        }
        // The analytics event is logged in both branches.
        MobclickAgent.onEvent(activity.getApplicationContext(), "RedPacketRaidersWeChatDisturb");
    }
}

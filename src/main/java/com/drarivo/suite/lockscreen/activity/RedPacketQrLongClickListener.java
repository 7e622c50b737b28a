/*
 * On a long press, copies the settings_red_nice_app string to the clipboard and logs an event. It
 * then either shows a toast saying the WeChat app is not installed, or confirms the copy and opens
 * that app.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.io.StreamUtils;

class RedPacketQrLongClickListener implements View.OnLongClickListener {

    final SettingRedPacketRaidersActivity activity;

    RedPacketQrLongClickListener(SettingRedPacketRaidersActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        StreamUtils.copyToClipboard(activity.getString(R.string.settings_red_nice_app), activity.getApplicationContext());
        MobclickAgent.onEvent(activity.getApplicationContext(), "RedPacketRaidersQrCode");
        if (!activity.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.settings_red_we_chat_no_install);
        } else {
            ToastUtils.showToast(R.string.settings_red_nice_app_copy_right);
            AppUtils.openWeChat(activity.getApplicationContext());
        }

        // Returning false leaves the long press unconsumed, so the view may still run its normal
        // click handling afterwards.
        return  false;
    }
}

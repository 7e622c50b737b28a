package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class ShareWechatMomentClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    ShareWechatMomentClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(this.outer.getActivityContext(), "ClickShareToWechatMoment");
        // Marks the share card done before sharing, then passes the WECHAT_MOMENT channel to
        // shareToChannel.
        AppSettings2.setShareCardShowDone(true);
        this.outer.shareToChannel(SettingsHomeFragment.ShareChannel.WECHAT_MOMENT);
    }
}

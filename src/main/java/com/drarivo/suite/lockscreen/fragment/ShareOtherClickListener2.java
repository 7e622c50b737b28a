/*
 * Click handler that logs an event, marks the share card as done, then hands the OTHER channel to
 * SettingsHomeFragment.shareToChannel; the flag is saved before sharing starts.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class ShareOtherClickListener2 implements View.OnClickListener {
    final SettingsHomeFragment outer;

    ShareOtherClickListener2(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(this.outer.getActivityContext(), "ClickShareToOther");
        AppSettings2.setShareCardShowDone(true);
        this.outer.shareToChannel(SettingsHomeFragment.ShareChannel.OTHER);
    }
}

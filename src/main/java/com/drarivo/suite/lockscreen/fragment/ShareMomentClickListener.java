/*
 * Click handler that records an analytics event, asks the fragment to share through
 * ShareChannel.WECHAT_MOMENT and then sets the share-card-done flag, the same flag the card close
 * handler sets.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class ShareMomentClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    ShareMomentClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivityContext(), "ClickShareToWechatMoment");
        fragment.shareToChannel(SettingsHomeFragment.ShareChannel.WECHAT_MOMENT);
        AppSettings2.setShareCardShowDone(true);
    }
}

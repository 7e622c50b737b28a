/*
 * Click handler that records an analytics event, asks the fragment to share through
 * ShareChannel.OTHER and then sets the share-card-done flag, the same flag the card close handler
 * sets.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class ShareOtherClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    ShareOtherClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivityContext(), "ClickShareToOther");
        fragment.shareToChannel(SettingsHomeFragment.ShareChannel.OTHER);
        AppSettings2.setShareCardShowDone(true);
    }
}

/*
 * Share callback built with the settings home fragment. Success and failure produce nothing, and
 * when the share client is unavailable it shows a toast.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.share.auth.ShareListener;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WechatShareListener extends ShareListener {
    final SettingsHomeFragment fragment;

    WechatShareListener(SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ShareHelper.Platform platform) {

    }

    @Override
    public void onFailure(ShareHelper.Platform platform) {
    }

    @Override
    public void onUnavailable() {
        // This is the only callback that gives the user feedback.
        ToastUtils.showToast(R.string.wechat_client_inavailable);
    }
}

/*
 * WeiboClickListener hands this to interceptLogin. A later call to onLogin logs the Weibo
 * analytics event and starts Weibo login on the view, the same as an unintercepted tap.
 */
package com.drarivo.suite.lockscreen.view.user;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.share.AuthActivity;

class WeiboLoginCallback implements UserLoginView.LoginCallback {
    final WeiboClickListener clickListener;

    WeiboLoginCallback(WeiboClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLogin() {
        MobclickAgent.onEvent(clickListener.loginView.getContext(), "UserLoginViaWeibo");
        clickListener.loginView.startLogin(AuthActivity.Platform.Weibo);
    }
}

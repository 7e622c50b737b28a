/*
 * QQClickListener hands this to interceptLogin. A later call to onLogin logs the QQ analytics
 * event and starts QQ login on the view, the same as an unintercepted tap.
 */
package com.drarivo.suite.lockscreen.view.user;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.share.AuthActivity;

class QQLoginCallback implements UserLoginView.LoginCallback {
    final QQClickListener clickListener;

    QQLoginCallback(QQClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLogin() {
        MobclickAgent.onEvent(clickListener.loginView.getContext(), "UserLoginViaQQ");
        clickListener.loginView.startLogin(AuthActivity.Platform.QQ);
    }
}

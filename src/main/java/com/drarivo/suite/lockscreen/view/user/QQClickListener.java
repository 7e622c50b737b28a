/*
 * Handles the QQ button of UserLoginView. The agreement box must be selected. Login starts only
 * when an OnUserLoginClickListener is registered and does not intercept it.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class QQClickListener implements View.OnClickListener {

    final UserLoginView loginView;

    final TextView agreementCheck;

    QQClickListener(UserLoginView loginView, TextView agreementCheck) {
        this.loginView = loginView;
        this.agreementCheck = agreementCheck;
    }

    @Override
    public void onClick(View view) {
        if (!agreementCheck.isSelected()) {
            ToastUtils.showToast(R.string.user_agreement3);
            return;
        }
        // If interceptLogin returns true, the listener owns the flow and may later call
        // QQLoginCallback.onLogin to start the same login. If no listener is set, the tap does
        // nothing.
        if (!ClickThrottle.isRapidClick() && loginView.loginClickListener != null
                && !loginView.loginClickListener.interceptLogin(new QQLoginCallback(this))) {
            MobclickAgent.onEvent(loginView.getContext(), "UserLoginViaQQ");
            loginView.startLogin(AuthActivity.Platform.QQ);
        }
    }
}

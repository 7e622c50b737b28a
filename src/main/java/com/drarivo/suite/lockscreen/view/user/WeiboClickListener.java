/*
 * Handles the Weibo button of UserLoginView. The agreement box must be selected. Login starts only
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

class WeiboClickListener implements View.OnClickListener {

    final UserLoginView loginView;
    final TextView agreementCheck;

    WeiboClickListener(UserLoginView loginView, TextView agreementCheck) {
        this.loginView = loginView;
        this.agreementCheck = agreementCheck;
    }

    @Override
    public void onClick(View view) {
        // The agreement check runs before the throttle, so every tap made while the box is
        // unchecked shows the reminder toast.
        if (!agreementCheck.isSelected()) {
            ToastUtils.showToast(R.string.user_agreement3);
            return;
        }
        if (!ClickThrottle.isRapidClick() && loginView.loginClickListener != null) {
            // If interceptLogin returns true, the listener owns the flow and may later call
            // WeiboLoginCallback.onLogin. If no listener is set, the tap does nothing.
            if (!loginView.loginClickListener.interceptLogin(new WeiboLoginCallback(this))) {
                MobclickAgent.onEvent(loginView.getContext(), "UserLoginViaWeibo");
                loginView.startLogin(AuthActivity.Platform.Weibo);
            }
        }
    }
}

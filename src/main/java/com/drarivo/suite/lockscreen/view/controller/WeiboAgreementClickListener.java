/*
 * Starts the Weibo contribute flow only when the agreement view is selected, which serves as the
 * acceptance check. If it is not selected, a toast is shown and nothing else happens; otherwise
 * the contribute activity starts for Weibo and the login box is hidden.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;
import android.widget.TextView;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class WeiboAgreementClickListener implements View.OnClickListener {
    final DescriptionModifyViewController owner;
    final TextView agreementView;

    WeiboAgreementClickListener(DescriptionModifyViewController owner, TextView agreementView) {
        this.owner = owner;
        this.agreementView = agreementView;
    }

    @Override
    public void onClick(View view) {
        if (!agreementView.isSelected()) {
            ToastUtils.showToast(R.string.user_agreement3);
            return;
        }
        // The activity is started before the login box is hidden.
        owner.startContributeActivity(AuthActivity.Platform.Weibo);
        owner.hideLoginBox();
    }
}

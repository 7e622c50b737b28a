/*
 * Click handler that, when ClickThrottle.isRapidClick(500) is false, opens a cancelable
 * WebViewDialog on the login controller and loads the agreement URL string resource under the user
 * agreement title.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.custom.WebViewDialog;

class AgreementClickListener2 implements View.OnClickListener {
    final UserLoginController userView;

    AgreementClickListener2(UserLoginController userView) {
        this.userView = userView;
    }

    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick(500)) {
            // The new dialog is stored in userView.agreementDialog, replacing any dialog reference
            // held there before.
            this.userView.agreementDialog = new WebViewDialog(this.userView.getContext());
            this.userView.agreementDialog.setCancelable(true);
            this.userView.agreementDialog.showWebPage(this.userView.getContext().getResources().getString(R.string.drarivo_agreement_url),
                    this.userView.getContext().getResources().getString(R.string.user_agreement), false);
        }
    }
}

/*
 * Opens the user agreement web page in a cancelable dialog when the agreement text of
 * UserLoginView is tapped. The new dialog is stored on the view so that closeAgreement can dismiss
 * it later.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.custom.WebViewDialog;

class AgreementClickListener implements View.OnClickListener {
    final UserLoginView loginView;

    AgreementClickListener(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void onClick(View v) {
        // A tap that the throttle reports as rapid for the 500 window is dropped, so repeated taps
        // do not open a second dialog.
        if (!ClickThrottle.isRapidClick(500)) {
            loginView.agreementDialog = new WebViewDialog(loginView.getContext());
            loginView.agreementDialog.setCancelable(true);
            loginView.agreementDialog.showWebPage(loginView.getResources().getString(R.string.drarivo_agreement_url), loginView.getResources().getString(R.string.user_agreement), false);
        }

    }
}

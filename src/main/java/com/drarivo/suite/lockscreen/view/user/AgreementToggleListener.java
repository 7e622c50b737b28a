/*
 * Flips the selected state of the agreement box on UserLoginView. QQClickListener and
 * WeiboClickListener read that state to decide whether a social login may start.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;
import android.widget.TextView;

class AgreementToggleListener implements View.OnClickListener {
    final UserLoginView loginView;
    final TextView agreementCheck;

    AgreementToggleListener(UserLoginView loginView, TextView agreementCheck) {
        this.loginView = loginView;
        this.agreementCheck = agreementCheck;
    }

    @Override
    public void onClick(View v) {

        if (agreementCheck.isSelected()) {
            agreementCheck.setSelected(false);
        } else {
            agreementCheck.setSelected(true);
        }
    }
}

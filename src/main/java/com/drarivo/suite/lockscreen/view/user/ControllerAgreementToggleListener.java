/*
 * Flips the selected state of the agreement box in the controller's login view.
 * ControllerQQClickListener and ControllerWeiboClickListener proceed only while it is selected,
 * and initViews starts it selected.
 */
package com.drarivo.suite.lockscreen.view.user;

import android.view.View;
import android.widget.TextView;

class ControllerAgreementToggleListener implements View.OnClickListener{
    final UserLoginController controller;

    final TextView agreementCheck;

    ControllerAgreementToggleListener(UserLoginController controller, TextView agreementCheck){
        this.controller = controller;
        this.agreementCheck = agreementCheck;
    }
    @Override
    public void onClick(View view) {
        if (agreementCheck.isSelected()) {
            agreementCheck.setSelected(false);
        } else {
            agreementCheck.setSelected(true);
        }
    }
}

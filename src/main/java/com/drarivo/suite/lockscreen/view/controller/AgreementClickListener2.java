/*
 * Gates a login button on the agreement text view's selected state. If it is unselected, a toast
 * is shown and nothing else happens; if selected, the contribute activity starts for one auth
 * platform and the login box is hidden.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;
import android.widget.TextView;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class AgreementClickListener2 implements View.OnClickListener {
    final DescriptionModifyViewController controller;

    final TextView textView;

    AgreementClickListener2(DescriptionModifyViewController controller, TextView agreement) {
        this.controller = controller;
        this.textView = agreement;
    }

    @Override
    public void onClick(View v) {
        // The selected flag serves as the agreement tick, and nothing else is checked before login
        // starts.
        if (!textView.isSelected()) {
            ToastUtils.showToast(R.string.user_agreement3);
            return;
        }
        controller.startContributeActivity(AuthActivity.Platform.QQ);
        controller.hideLoginBox();
    }
}

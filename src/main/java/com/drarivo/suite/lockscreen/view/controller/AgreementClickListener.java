/*
 * Opens the user agreement page in a WebViewDialog when clicked, unless ClickThrottle reports a
 * rapid click. The dialog is stored in the controller's inputPanel field, so the controller holds
 * the dialog that is shown.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.custom.WebViewDialog;

class AgreementClickListener implements View.OnClickListener {

    final DescriptionModifyViewController fragment;

    AgreementClickListener(DescriptionModifyViewController fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks flagged as rapid for the 500 argument do nothing, so quick repeat taps do not
        // each build a new dialog.
        if (!ClickThrottle.isRapidClick(500)) {
            fragment.inputPanel = new WebViewDialog(fragment.getContext());
            fragment.inputPanel.setCancelable(true);
            fragment.inputPanel.showWebPage(fragment.getContext().getResources()
                            .getString(R.string.drarivo_agreement_url),
                    fragment.getContext().getResources().getString(R.string.user_agreement), false);
        }
    }
}

/*
 * Confirm-button handler that passes its three captured strings, in order, to the owner's
 * startDownload and then dismisses the dialog. The download call comes first, so the dialog is
 * still showing while it runs.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class ConfirmDismissClickListener implements View.OnClickListener {
    final SettingsHomeFragment owner;
    final String firstText;
    final String secondText;
    final String thirdText;
    final ConfirmDialog dialog;

    ConfirmDismissClickListener(SettingsHomeFragment owner, String firstText, String secondText, String thirdText, ConfirmDialog dialog) {
        this.owner = owner;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.startDownload(firstText, secondText, thirdText);
        dialog.dismiss();
    }
}

/*
 * Closes the ConfirmDialog it was built with whenever the view it listens to is clicked, and keeps
 * a reference to the given GuideDoneSettingsFragment.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class ClickDismissListener implements View.OnClickListener {

    final GuideDoneSettingsFragment fragment;
    final ConfirmDialog dialog;

    ClickDismissListener(GuideDoneSettingsFragment fragment, ConfirmDialog cd) {
        this.fragment = fragment;
        this.dialog = cd;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

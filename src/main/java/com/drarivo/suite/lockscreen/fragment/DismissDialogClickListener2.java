/*
 * Button handler whose click only dismisses the dialog it was built with. The fragment and every
 * setting stay as they were.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class DismissDialogClickListener2 implements View.OnClickListener {
    final SettingsHomeFragment owner;
    final ConfirmDialog dialog;

    DismissDialogClickListener2(SettingsHomeFragment owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}

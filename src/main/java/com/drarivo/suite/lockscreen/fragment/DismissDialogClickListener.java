/*
 * Cancel action of the uninstall help dialog built by UninstallHelpClickListener; it only
 * dismisses the dialog and changes no settings.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class DismissDialogClickListener implements View.OnClickListener {
    final UninstallHelpClickListener parent;
    final ConfirmDialog dialog;

    DismissDialogClickListener(UninstallHelpClickListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

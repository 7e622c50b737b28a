/*
 * Click handler that builds and shows the uninstall help ConfirmDialog, wiring cancel to
 * DismissDialogClickListener and confirm to ConfirmUninstallClickListener, which turns off the
 * locking settings and enables uninstall.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;
import com.garvinex.suite.utils.device.ClickThrottle;

class UninstallHelpClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    UninstallHelpClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this.outer.getActivity());
            confirmDialog.setMessageRes(R.string.turn_off_just_now);
            confirmDialog.setMessageText(this.outer.getString(R.string.how_to_uninstall_desc2));
            // Both listeners get this object and the dialog, so they reach the fragment through
            // outer and dismiss the same dialog instance.
            confirmDialog.setCancelListener(new DismissDialogClickListener(this, confirmDialog));
            confirmDialog.setConfirmListener(new ConfirmUninstallClickListener(this, confirmDialog));
            confirmDialog.show();
        }
    }
}

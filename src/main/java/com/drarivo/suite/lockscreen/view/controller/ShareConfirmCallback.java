/*
 * Dismiss listener for an overlay dialog: when the dialog is dismissed, it records through
 * UserSignupService that signup is done for the file path captured at construction.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.view.custom.OverlayDialog;

class ShareConfirmCallback implements OverlayDialog.OnDismissListener {
    final ShareOverlayController owner;
    final String filePath;

    ShareConfirmCallback(ShareOverlayController owner, String filePath) {
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public void onDismiss() {
        UserSignupService.markSignupDone(filePath);
    }
}

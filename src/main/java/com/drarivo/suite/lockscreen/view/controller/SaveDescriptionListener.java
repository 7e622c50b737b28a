/*
 * When its overlay dialog is dismissed, passes the key given at construction to
 * UserSignupService.markSignupDone, so dismissing the dialog is what records sign-up for that key.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.view.custom.OverlayDialog;

class SaveDescriptionListener implements OverlayDialog.OnDismissListener {

    final DescriptionModifyViewController owner;

    final String key;

    SaveDescriptionListener(final DescriptionModifyViewController controller, final String s) {
        super();
        owner = controller;
        key = s;
    }

    @Override
    public void onDismiss() {
        UserSignupService.markSignupDone(key);
    }
}

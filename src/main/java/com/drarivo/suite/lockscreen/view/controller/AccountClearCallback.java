/*
 * Dialog dismiss listener that marks the signup for one account key as done through
 * UserSignupService when the overlay dialog is dismissed.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.view.custom.OverlayDialog;

class AccountClearCallback implements OverlayDialog.OnDismissListener {
    AccountClearCallback(WallpaperRootController controller, String accountKey) {
        this.controller = controller;
        this.accountKey = accountKey;
    }

    @Override
    public void onDismiss() {
        UserSignupService.markSignupDone(accountKey);
    }

    final WallpaperRootController controller;
    /**
     * Key passed unchanged to UserSignupService.markSignupDone.
     */
    final String accountKey;
}

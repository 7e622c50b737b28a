/*
 * Set as the login dialog's dismiss listener: on cancel it closes the dialog and finishes with the
 * tag choice anyway, so cancelling does not lose it.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.view.custom.LoginDialog;

class SubscribeDialogSkipListener implements LoginDialog.DismissListener {

    final SubscribeWallpaperFragment fragment;

    SubscribeDialogSkipListener(SubscribeWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        fragment.subscribeDialog.dismiss();
        fragment.finishWithResult();
    }

}

package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.view.custom.LoginDialog;

/**
 * Confirm and dismiss both close the dialog and save the result, so finishing never requires
 * logging in.
 */
class SubscribeDialogCallback implements LoginDialog.LoginCallback {

    final SubscribeWallpaperFragment fragment;

    SubscribeDialogCallback(SubscribeWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogConfirm() {
        fragment.subscribeDialog.dismiss();
        fragment.finishWithResult();
    }

    @Override
    public void onDialogDismiss() {
        fragment.subscribeDialog.dismiss();
        fragment.finishWithResult();
    }

}

package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.view.custom.LoginDialog;

/**
 * Login in front or in the background both close the dialog and save the result, so finishing never requires
 * logging in.
 */
class SubscribeDialogCallback implements LoginDialog.LoginCallback {

    final SubscribeWallpaperFragment fragment;

    SubscribeDialogCallback(SubscribeWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginSucceeded() {
        fragment.subscribeDialog.dismiss();
        fragment.finishWithResult();
    }

    @Override
    public void onLoginSucceededInBackground() {
        fragment.subscribeDialog.dismiss();
        fragment.finishWithResult();
    }

}

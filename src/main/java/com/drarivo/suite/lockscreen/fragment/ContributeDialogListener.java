/*
 * Login callback for the contribute flow: a successful login opens the contribute screen on the
 * click listener's fragment, and a login finished in the background does nothing.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.view.custom.LoginDialog;

class ContributeDialogListener implements LoginDialog.LoginCallback {

    final ContributeClickListener clickListener;

    ContributeDialogListener(ContributeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoginSucceeded() {
        clickListener.fragment.openContributeEnter();
    }

    @Override
    public void onLoginSucceededInBackground() {

    }
}

/*
 * Handles cancellation of a dialog for the request-token task by finishing that task's activity,
 * so cancelling closes the OAuth screen.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.DialogInterface;

class TwitterOAuthCancelListener implements DialogInterface.OnCancelListener {
    final TwitterOAuthActivity.RequestTokenTask owner;

    TwitterOAuthCancelListener(TwitterOAuthActivity.RequestTokenTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.activity.finish();
    }
}

/*
 * After a successful LoginDialog login, puts the user's avatar in the group screen's right action
 * slot. A login that finishes in the background is ignored.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.LoginDialog;

// Callback class.
class DanmakuLoginCallback implements LoginDialog.LoginCallback {

    DanmakuLoginClickListener clickListener;

    DanmakuLoginCallback(DanmakuLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoginSucceeded() {
        // The activity is reached through the click listener that created this callback. A null
        // avatar view leaves the current right action view in place.
        View userView = clickListener.activity.createUserAvatarView();
        if (userView != null) {
            clickListener.activity.setRightActionView(userView);
        }
    }

    /**
     * A login finished in the background leaves the screen unchanged.
     */
    @Override
    public void onLoginSucceededInBackground() {

    }
}

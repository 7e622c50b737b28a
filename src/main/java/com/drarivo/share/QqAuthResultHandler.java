/*
 * Maps the QQ login outcomes onto AuthActivity: success calls onQqTokenReceived with the arguments
 * unchanged, an error sets result -10000 and a cancel sets RESULT_CANCELED, each followed by
 * finish() so the activity closes.
 */
package com.drarivo.share;

import android.app.Activity;

/**
 * @see com.drarivo.share.AuthActivity.QqAuthListener
 */
class QqAuthResultHandler implements AuthActivity.AuthCallback {

    final AuthActivity activity;

    QqAuthResultHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String token, String uid, String expires) {
        this.activity.onQqTokenReceived(token, uid, expires);
    }

    @Override
    public void onError2() {
        this.activity.setResult(-10000);
        this.activity.finish();
    }

    @Override
    public void onCancel2() {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}

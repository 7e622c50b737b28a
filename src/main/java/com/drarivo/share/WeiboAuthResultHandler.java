/*
 * Maps Weibo login outcomes onto AuthActivity: success calls onWeiboTokenReceived with the
 * arguments in the order received, an error sets result -10000 and a cancel sets RESULT_CANCELED,
 * each followed by finish().
 */
package com.drarivo.share;

import android.app.Activity;

/**
 * @see com.drarivo.share.AuthActivity.WeiboAuthListener
 */
class WeiboAuthResultHandler implements AuthActivity.AuthCallback {

    final AuthActivity activity;

    WeiboAuthResultHandler(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String token, String uid, String expires) {
        this.activity.onWeiboTokenReceived(token, uid, expires);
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

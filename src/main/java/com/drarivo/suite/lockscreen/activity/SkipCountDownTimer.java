/*
 * Splash countdown that refreshes the skip label each tick and, when time runs out, does the same
 * as tapping skip: it opens settings and finishes the splash activity.
 */
package com.drarivo.suite.lockscreen.activity;

import android.os.CountDownTimer;

import com.drarivo.suite.lockscreen.R;

class SkipCountDownTimer extends CountDownTimer {

    final CustomAdSplashActivity activity;

    SkipCountDownTimer(CustomAdSplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates the seconds, so 2999 ms left is shown as "2".
        activity.skipView.setText(activity.getString(R.string.skip_second, millisUntilFinished / 1000 + ""));
    }

    @Override
    public void onFinish() {
        activity.openSettingsAndFinish();
    }

}

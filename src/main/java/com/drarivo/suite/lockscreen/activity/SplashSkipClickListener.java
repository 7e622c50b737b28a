/*
 * Ends the splash screen early when skip is tapped, through the same openSettingsAndFinish path
 * the countdown uses when it expires.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class SplashSkipClickListener implements View.OnClickListener {

    final CustomAdSplashActivity activity;

    SplashSkipClickListener(CustomAdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSettingsAndFinish();
    }

}

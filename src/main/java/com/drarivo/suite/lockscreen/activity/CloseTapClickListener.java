/*
 * Closes the install-guide screen when its close button is tapped, logging a
 * "TapForAppsTryToClose" analytics event first.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class CloseTapClickListener implements View.OnClickListener {

    final GuideInstallTapForAppsActivity activity;

    CloseTapClickListener(GuideInstallTapForAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.getActivity(), "TapForAppsTryToClose");
        activity.finish();
    }

}

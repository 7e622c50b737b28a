/*
 * Handles a tap on a recommended app. If its package is installed the app is launched; otherwise a
 * download dialog is offered through QuickLockActivity. Each branch sends its own analytics event.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.RecommendApp;

// Recommend App click listener, download app or start the app.
class RecommendAppClickListener implements View.OnClickListener {

    RecommendApp app;
    QuickLockActivity activity;

    RecommendAppClickListener(QuickLockActivity activity, RecommendApp app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        // The installed check on the package name picks the branch, so a single tap either opens
        // or offers a download, never both.
        if (PackageUtils.isAppInstalled(activity.getActivity(), app.getPackageName())) {
            MobclickAgent.onEvent(activity.getActivity(),
                    "ClickOpenRecommendedMagicLocker");

            Intent intent = PackageUtils.getLaunchIntent(activity.getActivity(), app.getPackageName());
            activity.startActivity(intent);
        } else {
            MobclickAgent.onEvent(activity.getActivity(),
                    "ClickDownloadRecommendedMagicLocker");

            // If the recommendation's name is empty, the magic_locker string resource is passed to
            // the dialog instead.
            String appName = TextUtils.isEmpty(app.getAppName()) ? activity.getString(R.string.magic_locker)
                    : app.getAppName();
            activity.showDownloadDialog(appName, app.getDownloadUrl());
        }
    }
}

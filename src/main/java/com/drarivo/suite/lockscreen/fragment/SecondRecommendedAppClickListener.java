/*
 * Click handler for the second recommended app: if its package is installed the app is launched,
 * otherwise the fragment is asked to confirm a download with the app's title, URL, ad id and
 * brief.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.garvinex.suite.utils.app.PackageUtils;

class SecondRecommendedAppClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    SecondRecommendedAppClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // The list must hold at least two apps, or get(1) throws IndexOutOfBoundsException.
        if (PackageUtils.isInstalled(fragment.getActivityContext(), fragment.recommendedApps.get(1).getPackageName())) {
            Intent i = PackageUtils.getLaunchIntent(fragment.getActivityContext(), fragment.recommendedApps.get(1).getPackageName());
            // The intent is started from getActivityContext rather than the fragment, with
            // FLAG_ACTIVITY_NEW_TASK set.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.getActivityContext().startActivity(i);
        } else {
            fragment.confirmDownload(fragment.recommendedApps.get(1).getTitle(),
                    fragment.recommendedApps.get(1).getDownloadUrl(),
                    fragment.recommendedApps.get(1).getAdverId() + "",
                    fragment.recommendedApps.get(1).getBrief());
        }
    }
}

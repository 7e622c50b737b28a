/*
 * Click handler that starts downloading the first recommended app directly, with its title, URL
 * and ad id, without the confirm step the recommended-app handlers use.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class RecommendedDownloadClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    RecommendedDownloadClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.startDownload(fragment.recommendedApps.get(0).getTitle(),
                fragment.recommendedApps.get(0).getDownloadUrl(),
                fragment.recommendedApps.get(0).getAdverId() + "");
    }
}

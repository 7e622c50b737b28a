/*
 * Close handler for the shared card box on the settings home screen: it records in AppSettings2
 * that the card of the fragment's current cardType was dismissed, then hides the box.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class CardActionClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    CardActionClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // For "AD" the ids of at most the first two recommended apps are stored, and an empty list
        // stores none; then the ad index and the close time are saved. Any other type only hides
        // the box.
        switch (fragment.cardType) {
            case "AD":
                if (fragment.recommendedApps.size() == 1) {
                    AppSettings2.addUnLickAdApp(fragment.recommendedApps.get(0).getAdverId() + "");
                } else if (fragment.recommendedApps.size() > 1) {
                    AppSettings2.addUnLickAdApp(fragment.recommendedApps.get(0).getAdverId() + "");
                    AppSettings2.addUnLickAdApp(fragment.recommendedApps.get(1).getAdverId() + "");
                }
                AppSettings2.setLastAdCardShowPakListIndex(AppSettings2.getLastAdCardShowPakListIndexTemp());
                AppSettings2.setCloseAdCardTime(System.currentTimeMillis());
                break;
            case "Evaluate":
                AppSettings2.setEvaluateCardShowDone(true);
                break;
            case "Share":
                AppSettings2.setShareCardShowDone(true);
                break;
        }
        fragment.shareCardBox.setVisibility(View.GONE);
    }
}

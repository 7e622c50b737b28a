/*
 * Random button handler for the origin style screen. It shows the tip dialog until randomized is
 * true, and after that it reruns onTipConfirmed at once without asking.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class OriginButtonClickListener implements View.OnClickListener {
    final SettingSecurityStyleOriginActivity activity;

    OriginButtonClickListener(SettingSecurityStyleOriginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.randomized) {
            activity.showTipDialog();
        } else {
            activity.onTipConfirmed();
            activity.randomized = true;
        }
    }
}

/*
 * Click handler that starts an upgrade check, swapping the arrow for a progress spinner and
 * passing an UpdateCheckCallback to UpgradeHelper.checkUpgrade.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.garvinex.library.helper.UpgradeHelper;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.garvinex.suite.utils.log.LogUtil;

class UpdateClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    UpdateClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            // A visible spinner (0 is View.VISIBLE) means a check is running, so no second check
            // starts until a posted runnable hides it.
            if (this.outer.updateProgress.getVisibility() != 0) {
                this.outer.updateProgress.setVisibility(0);
                this.outer.updateArrow.setVisibility(8);
                LogUtil.error("update", "setOnClickListener");
                UpgradeHelper.checkUpgrade(this.outer.getAppContext(), new UpdateCheckCallback(this));
            }
        }
    }
}

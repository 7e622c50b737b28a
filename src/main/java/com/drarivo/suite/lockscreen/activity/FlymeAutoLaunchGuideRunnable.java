/*
 * Shows a guide window inflated from a fixed layout resource through ToastUtils when run, so
 * whoever schedules it decides when the guide appears.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class FlymeAutoLaunchGuideRunnable implements Runnable {
    final FloatWindowClickListener owner;

    FlymeAutoLaunchGuideRunnable(FloatWindowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showGuideWindow(R.layout.guide_setting_flyme_auto_lanuch_alter_window_view);
    }
}

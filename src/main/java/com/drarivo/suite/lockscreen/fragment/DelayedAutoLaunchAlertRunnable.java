/*
 * Runnable that AutoStartPermissionClickListener posts with a 300 ms delay. When it runs, it shows
 * the Flyme auto-launch guide window through ToastUtils.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class DelayedAutoLaunchAlertRunnable implements Runnable {
    final AutoStartPermissionClickListener host;

    DelayedAutoLaunchAlertRunnable(AutoStartPermissionClickListener host) {
        this.host = host;
    }

    public void run() {
        ToastUtils.showGuideWindow(R.layout.guide_setting_flyme_auto_lanuch_alter_window_view);
    }
}

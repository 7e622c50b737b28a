/*
 * Runnable posted 300 ms after FlymeAutoLaunchClickListener opens the app settings page; it shows
 * the auto-launch float-window guide overlay through ToastUtils.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class FlymeAutoLaunchShowRunnable implements Runnable {

    final FlymeAutoLaunchClickListener listener;

    FlymeAutoLaunchShowRunnable(FlymeAutoLaunchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.showGuideWindow(R.layout.guide_setting_flyme_auto_lanuch_alter_window_view);
    }
}

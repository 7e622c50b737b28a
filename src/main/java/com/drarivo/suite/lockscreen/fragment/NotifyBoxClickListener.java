/*
 * Click handler for the notification-access card: it logs an event, opens a notification settings
 * screen chosen by API level, shows the matching guide window, and posts a NoOpRunnable.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Build;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class NotifyBoxClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    NotifyBoxClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(this.outer.getActivityContext(), "InitCardOpenSysNotifyBoxClick");
        // API 18 and above get the notification listener settings with the gte_18 guide; older
        // levels get the plain notification settings with the lt_18 guide.
        if (Build.VERSION.SDK_INT >= 18) {
            AppUtils.openNotificationListenerSettings(this.outer.getActivityContext());
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_gte_18_view);
        } else {
            AppUtils.openNotificationSettings(this.outer.getActivityContext());
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_lt_18_view);
        }
        this.outer.handler.postDelayed(new NoOpRunnable(this), 800);
    }
}

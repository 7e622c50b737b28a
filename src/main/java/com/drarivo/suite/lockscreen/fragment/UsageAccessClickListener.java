/*
 * Click handler that opens a screen for granting usage access, trying three targets in order and
 * showing the guide window for the one used. Each of the first two returns once it resolves; the
 * last is started without a check. Any throwable ends in the invalid toast.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.intent.IntentUtils;

class UsageAccessClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    UsageAccessClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        try {
            Intent intent;
            MobclickAgent.onEvent(this.outer.getActivityContext(), "UsageAccessEnterSetting");
            intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK; addFlags ORs it in, so repeating it
            // below leaves the flags unchanged.
            intent.addFlags(268435456);
            if (IntentUtils.isIntentResolvable(this.outer.getAppContext(), intent)) {
                this.outer.startActivity(intent);
                ToastUtils.showGuideWindow(R.layout.guide_setting_window_usage_access_right_view);
                return;
            }
            // When the usage access action does not resolve, the same intent, action kept, is
            // pointed at the security settings activity.
            intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$SecuritySettingsActivity"));
            intent.addFlags(268435456);
            if (IntentUtils.isIntentResolvable(this.outer.getAppContext(), intent)) {
                this.outer.startActivity(intent);
                ToastUtils.showGuideWindow(R.layout.guide_setting_window_usage_access_error_view_security);
                return;
            }
            // Last resort: a new intent for the general settings screen, started without a resolve
            // check and relying on the catch below if it fails.
            intent = new Intent("android.settings.SETTINGS");
            intent.addFlags(268435456);
            this.outer.startActivity(intent);
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_usage_access_error_view_settings);
        } catch (Throwable th) {
            ToastUtils.showToast(R.string.intent_usage_access_manager_invalid);
        }
    }
}

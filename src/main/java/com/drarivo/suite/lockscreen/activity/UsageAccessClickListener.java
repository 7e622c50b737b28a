/*
 * Confirm handler of the usage access dialog. It closes the dialog, records an analytics event,
 * then opens the first settings screen the device can handle and shows a guide window that matches
 * it. It tries the usage access action, then the Settings security screen by component, then the
 * main Settings screen without a check. Any Throwable on the way ends in an error toast.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.intent.IntentUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class UsageAccessClickListener implements View.OnClickListener {
    private final SettingsActivity activity;
    private final ConfirmDialog dialog;

    UsageAccessClickListener(SettingsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the try, so the dialog closes even when every launch fails.
        dialog.dismiss();
        try {
            MobclickAgent.onEvent(activity.getActivity(), "UsageAccessEnterSetting");
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (IntentUtils.canHandle(activity.getApplicationContext(), intent)) {
                activity.startActivity(intent);
                ToastUtils.showGuideWindow(R.layout.guide_setting_window_usage_access_right_view);
            } else {
                // The same intent keeps its action and gains an explicit component, so the check
                // and the launch target only that Settings activity.
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$SecuritySettingsActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (IntentUtils.canHandle(activity.getApplicationContext(), intent)) {
                    activity.startActivity(intent);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_usage_access_error_view_security);
                } else {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_usage_access_error_view_settings);
                }
            }
        } catch (Throwable e) {
            ToastUtils.showToast(R.string.intent_usage_access_manager_invalid);
        }
    }
}

/*
 * Sends the user to the system screen for granting usage access. It tries, in order, the
 * usage-access settings action, the security settings activity, and then the main settings screen,
 * and shows the matching guide window over whichever one opens. The step's view is removed from
 * the fragment's stepViews first, and 800 ms later SetStepFinishedRunnable runs on the fragment's
 * handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.intent.IntentUtils;

class UsageAccessClickListener2 implements View.OnClickListener {

    final GuideDoneSettingsFragment fragment;
    final View view;

    UsageAccessClickListener2(GuideDoneSettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(final View view) {
        // Removes the view given to the constructor, not the clicked view passed as the parameter.
        fragment.stepViews.remove(this.view);

        try {
            MobclickAgent.onEvent(fragment.appContext, "UsageAccessEnterSetting");
            Intent intent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (IntentUtils.canResolveIntent(fragment.appContext, intent)) {
                fragment.startActivity(intent);
                ToastUtils.showGuideWindow(R.layout.guide_setting_window_usage_access_right_view);
            } else {
                // The same intent, still carrying the usage-access action, is now aimed explicitly
                // at the security settings activity.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$SecuritySettingsActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (IntentUtils.canResolveIntent(fragment.appContext, intent)) {
                    fragment.startActivity(intent);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_usage_access_error_view_security);
                } else {
                    // This last fallback is not checked with canResolveIntent, so a failure to
                    // start it ends in the catch.
                    intent = new Intent("android.settings.SETTINGS");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_usage_access_error_view_settings);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including one from the analytics call, ends with this toast, and the
            // delayed step below still runs.
            ToastUtils.showToast(R.string.intent_usage_access_manager_invalid);
        }

        fragment.handler.postDelayed(new SetStepFinishedRunnable(this), 800);

    }
}

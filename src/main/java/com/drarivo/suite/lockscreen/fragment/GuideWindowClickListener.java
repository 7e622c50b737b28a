/*
 * Click handler for one guide step: it removes the step's view from the fragment's stepViews,
 * opens the notification settings screen suited to the platform with a matching guide overlay,
 * then posts a StepBackgroundTask on the fragment's handler 800 ms later.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Build;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class GuideWindowClickListener implements View.OnClickListener {
    final GuideDoneSettingsFragment fragment;
    final View view;

    GuideWindowClickListener(GuideDoneSettingsFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.stepViews.remove(view);
        // API level 18 is the split: 18 and above use the newer settings screen and layout, lower
        // levels the legacy pair.
        if (Build.VERSION.SDK_INT >= 18) {
            AppUtils.openNotificationSettings(fragment.getActivity());
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_gte_18_view);
        } else {
            AppUtils.openLegacyNotificationSettings(fragment.getActivity());
            ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_lt_18_view);
        }
        fragment.handler.postDelayed(new StepBackgroundTask(this), 800);
    }
}

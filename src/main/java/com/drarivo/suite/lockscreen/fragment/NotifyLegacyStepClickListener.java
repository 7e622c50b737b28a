/*
 * Handles a notification guide step. It removes the step from stepViews and opens the settings
 * screen that fits the Android version, with a matching guide window. NotifyLegacyStepRunnable
 * marks the step finished 800 ms later.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Build;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class NotifyLegacyStepClickListener implements View.OnClickListener {
	NotifyLegacyStepClickListener(GuideDoneSettingsFragment owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		owner.stepViews.remove(view);

		final int version = Build.VERSION.SDK_INT;

		// API 18 (JELLY_BEAN_MR2) and up open notification access settings; older releases get the
		// legacy notification screen.
		if (version >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			AppUtils.openNotificationAccessSettings(owner.getActivity());
			ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_gte_18_view);
		} else {
			AppUtils.openLegacyNotificationSettings(owner.getActivity());
			ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_lt_18_view);
		}

		owner.handler.postDelayed(new NotifyLegacyStepRunnable(this), 800);
	}

	final GuideDoneSettingsFragment owner;
	final View view;
}

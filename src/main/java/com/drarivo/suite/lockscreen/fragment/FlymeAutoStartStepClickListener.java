/*
 * Handles the Flyme float-window guide step. It removes the step from stepViews, records the Flyme
 * flag and opens this app's alert-window permission screen with a floating guide. It then posts
 * StepBackgroundTask2 after 800 ms.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class FlymeAutoStartStepClickListener implements View.OnClickListener {
	FlymeAutoStartStepClickListener(GuideDoneSettingsFragment owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		owner.stepViews.remove(view);

		AppSettings2.setFlymeSpecialAutoLaunchFloatWindowsSetting(true);

		// The package name selects this app's own entry on that screen.
		AppUtils.openAlertWindowSettings(owner.getActivity(), owner.getActivity().getPackageName());
		ToastUtils.showGuideWindow(R.layout.guide_setting_flyme_auto_lanuch_alter_window_view);

		owner.handler.postDelayed(new StepBackgroundTask2(this), 800);
	}

	final GuideDoneSettingsFragment owner;
	final View view;
}

/*
 * Handles the settings button. It logs a SmartStartPageClickSetting analytics event and then opens
 * SettingsActivity on no particular tab, through launchIntent, which asks for the password first
 * when one is required.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class OpenSettingsClickListener implements View.OnClickListener {
	final SmartStartFragment fragment;

	OpenSettingsClickListener(SmartStartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getHostContext(), "SmartStartPageClickSetting");
		Intent intent = new Intent(fragment.getHostContext(), SettingsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		IntentFlagUtils.addFlags(fragment.getHostContext(), intent);
		fragment.launchIntent(intent);
	}

}

/*
 * Handles the wallpaper button. It logs a SmartStartPageClickWallpaper analytics event, then
 * builds a SettingsActivity intent that asks for the Wallpaper tab through
 * extra_action_show_fragment. The intent goes to launchIntent, which shows the unlock screen first
 * when a password is required.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class OpenWallpaperSettingsClickListener implements View.OnClickListener {
	final SmartStartFragment fragment;

	OpenWallpaperSettingsClickListener(SmartStartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(fragment.getHostContext(), "SmartStartPageClickWallpaper");
		Intent intent = new Intent(fragment.getHostContext(), SettingsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra("extra_action_show_fragment", SettingsActivity.Tab.Wallpaper);
		IntentFlagUtils.addFlags(fragment.getHostContext(), intent);
		fragment.launchIntent(intent);
	}

}

/*
 * Handles taps on the smart-start grid by reading the entry at the tapped position from the
 * fragment's appPackages list. Grid positions equal list indexes because SmartStartFragment adds
 * one view per entry, in list order. Three entries are keywords, not package names: "add" opens
 * SettingSmartStartAppsActivity with extra_add set, "dial" opens the dialer, and "camera" turns
 * the flash off on the fragment's executor, then asks the host to open the camera and hides the
 * controller. Any other entry is treated as a package name and sent through launchIntent.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.activity.SettingSmartStartAppsActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class AppItemClickListener implements AdapterView.OnItemClickListener {
	final SmartStartFragment fragment;

	AppItemClickListener(SmartStartFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LogUtil.info("pkg:" + fragment.appPackages.get(position));
		// The literal comes first in each comparison, so a null entry falls through to the
		// package-name branch instead of throwing.
		if ("add".equals(fragment.appPackages.get(position))) {
			Intent intent = new Intent(fragment.getHostContext(), SettingSmartStartAppsActivity.class);
			intent.putExtra("extra_add", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			IntentFlagUtils.addFlags(fragment.getHostContext(), intent);
			fragment.launchIntent(intent);
		} else if ("dial".equals(fragment.appPackages.get(position))) {
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			IntentFlagUtils.addFlags(fragment.getHostContext(), intent);
			fragment.launchIntent(intent);
		} else if ("camera".equals(fragment.appPackages.get(position))) {
			// launch camera
			fragment.executor.execute(new OpenCameraTask(this));
			fragment.controller.getHost().openCamera();
			fragment.controller.hide();
		} else {
			Intent intent = fragment.getHostContext().getPackageManager()
					.getLaunchIntentForPackage(fragment.appPackages.get(position));
			fragment.launchIntent(intent);
		}
	}

}

/*
 * Handles taps on the smart start apps grid by logging the entry. Only the "add" entry opens the
 * app picker, in smart start mode, under request code 10; taps on other entries do nothing more.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvinex.suite.utils.log.LogUtil;

class SmartStartAppItemClickListener implements AdapterView.OnItemClickListener {
    final SettingSmartStartAppsActivity activity;

    SmartStartAppItemClickListener(SettingSmartStartAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.info("pkg:" + activity.apps.get(position));
        // "add" is a marker entry kept in apps alongside the package names.
        if ("add".equals(activity.apps.get(position))) {
            Intent intent = new Intent(activity.getActivity(), SelectAppsActivity.class);
            intent.putExtra("extra_mode", SelectAppsActivity.SelectMode.SMART_START_APP);
            activity.startActivityForResult(intent, 10);
        }
    }
}

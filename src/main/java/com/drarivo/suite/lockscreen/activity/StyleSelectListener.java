/*
 * When a style is tapped, highlights it in the adapter and saves its id as the control panel
 * style. It also returns that id to the caller as the activity result and logs the style name to
 * analytics.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.adapter.style.ThemeAdapter;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.util.HashMap;

// Style selection listener.
class StyleSelectListener implements ThemeAdapter.ThemeClickListener {

    SettingControlPanelStyleActivity activity;

    StyleSelectListener(SettingControlPanelStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThemeClick(View view, ThemeAdapter.ThemeItem item) {
        activity.styleAdapter.selectThemeItem(item);
        activity.selectedStyle = item.id;
        // The choice is saved at once, so it stays even if the user leaves without doing anything
        // else.
        AppSettings2.setControlPanelStyle(activity.selectedStyle);
        Intent resultIntent = new Intent();
        // The caller reads the id under the extra key "IntentResultCode" with RESULT_OK. A later
        // tap replaces this result.
        resultIntent.putExtra("IntentResultCode", activity.selectedStyle);
        activity.setResult(BaseActivity.RESULT_OK, resultIntent);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("StyleName", item.name);
        MobclickAgent.onEvent(activity.getActivity(), "SettingsControlPanelStyleSelect", map);
    }
}

/*
 * Opens the settings screen on its Layout tab. It builds the intent with the shared flags, hands
 * it to the owner's notifyPanelListener and records an analytics event.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class LayoutSettingsClickListener implements View.OnClickListener {
    final ControlPanelFragment owner;

    LayoutSettingsClickListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The tab travels under the "extra_action_show_fragment" key. SettingsClickListener and
        // WallpaperSettingsClickListener use the same key with other tabs.
        intent.putExtra("extra_action_show_fragment", SettingsActivity.Tab.Layout);
        IntentFlagUtils.addFlags(owner.getContext(), intent);
        owner.notifyPanelListener(intent);
        MobclickAgent.onEvent(owner.getContext(), "ControlPanelLayout");
    }
}

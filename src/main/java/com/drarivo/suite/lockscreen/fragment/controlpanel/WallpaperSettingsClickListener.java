/*
 * Opens the settings screen on its Wallpaper tab. It builds the intent with the shared flags and
 * the tab extra, hands it to the owner's notifyPanelListener and records an analytics event. Like
 * the other settings handlers, it does not throttle rapid clicks.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class WallpaperSettingsClickListener implements View.OnClickListener {
    final ControlPanelFragment owner;

    WallpaperSettingsClickListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        intent.putExtra("extra_action_show_fragment", SettingsActivity.Tab.Wallpaper);
        IntentFlagUtils.addFlags(owner.getContext(), intent);
        owner.notifyPanelListener(intent);
        MobclickAgent.onEvent(owner.getContext(), "ControlPanelWallpaper");
    }
}

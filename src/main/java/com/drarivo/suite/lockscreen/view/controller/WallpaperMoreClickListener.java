/*
 * On click, logs an analytics event and opens SettingsActivity on its wallpaper tab through the
 * owner's startIntent.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingsActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class WallpaperMoreClickListener implements View.OnClickListener {

    final WallpaperViewController owner;

    WallpaperMoreClickListener(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        MobclickAgent.onEvent(owner.getContext(), "WallpaperMoreClick");

        Intent wallpaperIntent = new Intent(owner.getContext(), SettingsActivity.class);
        // These are the same flags as the long-press settings click: NEW_TASK lets a non-activity
        // context start the activity, and NO_ANIMATION skips the transition.
        wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        wallpaperIntent.putExtra("extra_action_show_fragment", SettingsActivity.Tab.Wallpaper);
        IntentFlagUtils.addFlags(owner.getContext(), wallpaperIntent);
        WallpaperViewController.startIntent(owner, wallpaperIntent);
    }
}

/*
 * On click, logs an analytics event and opens the long-press settings screen through the owner's
 * startIntent.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingLockScreenLongPressActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class WallpaperLongPressSettingsListener implements View.OnClickListener {

    final WallpaperViewController owner;

    WallpaperLongPressSettingsListener(WallpaperViewController owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {

        MobclickAgent.onEvent(owner.getContext(), "WallpaperLongPressSettings");

        Intent longPressIntent = new Intent(owner.getContext(), SettingLockScreenLongPressActivity.class);
        // NEW_TASK is required to start an activity from a context that is not an activity;
        // NO_ANIMATION suppresses the transition.
        longPressIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        longPressIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        IntentFlagUtils.addFlags(owner.getContext(), longPressIntent);
        WallpaperViewController.startIntent(owner, longPressIntent);
    }
}

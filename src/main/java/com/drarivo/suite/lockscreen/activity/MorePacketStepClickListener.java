/*
 * Handles a tap on the more-packet step row. It removes the row from the activity's stepViews,
 * opens SettingRedPacketRaidersActivity, schedules the row to be marked finished after 800 ms and
 * logs an analytics event.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class MorePacketStepClickListener implements View.OnClickListener {


    final SettingRedPacketStepActivity activity;
    final View view;

    MorePacketStepClickListener(SettingRedPacketStepActivity activity, View view) {

        this.activity = activity;
        this.view = view;

    }

    @Override
    public void onClick(View v) {

        activity.stepViews.remove(view);
        activity.startActivity(SettingRedPacketRaidersActivity.createIntent(activity));
        activity.mainHandler.postDelayed(new MorePacketStepFinishRunnable(this), 800L);
        MobclickAgent.onEvent(activity.getApplicationContext(), "RedPacketRaidersMorePacket");
    }
}

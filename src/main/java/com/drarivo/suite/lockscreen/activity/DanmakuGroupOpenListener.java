/*
 * Opens SettingDanmakuGroupActivity from the danmaku settings screen when the view is clicked.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.view.View;

// Open Danmaku group activity.
class DanmakuGroupOpenListener implements View.OnClickListener {

    SettingDanmakuActivity activity;

    DanmakuGroupOpenListener(SettingDanmakuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent groupIntent = new Intent(activity.getActivity(), SettingDanmakuGroupActivity.class);
        // Request code 16 is the value SettingDanmakuActivity gets in onActivityResult when the
        // group screen returns.
        activity.startActivityForResult(groupIntent, 16);
    }
}

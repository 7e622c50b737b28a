/*
 * On click, shows a danmaku-type LoginDialog over SettingDanmakuGroupActivity. The dialog's
 * outcome goes to a DanmakuLoginCallback that reaches back through this listener.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.LoginDialog;

// Login Dialog click listener class.
class DanmakuLoginClickListener implements View.OnClickListener {

    /**
     * DanmakuLoginCallback reads this field to update the screen after login.
     */
    SettingDanmakuGroupActivity activity;

    DanmakuLoginClickListener(SettingDanmakuGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LoginDialog dialog = new LoginDialog(activity.getActivity(), LoginDialog.TipType.DanmankuLogin,
                new DanmakuLoginCallback(this));
        dialog.show();
    }
}

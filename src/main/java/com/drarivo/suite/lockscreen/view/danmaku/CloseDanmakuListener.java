/*
 * Confirm-button handler for the close-danmaku dialog: on click it dismisses the dialog, stores an
 * empty string as the danmaku group setting, records a "CloseDanmaku" analytics event and posts a
 * DanmakuClosedEvent on the shared bus for subscribers.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.DanmakuClosedEvent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialogView;

class CloseDanmakuListener implements View.OnClickListener {

    /**
     * Used by onClick only to supply a Context for the analytics call.
     */
    final DanmakuSettingView danmakuView;
    final ConfirmDialogView dialog;

    CloseDanmakuListener(DanmakuSettingView danmakuView, ConfirmDialogView dialog) {
        this.danmakuView = danmakuView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppSettings2.setDanmakuGroup("");
        MobclickAgent.onEvent(danmakuView.getContext(), "CloseDanmaku");
        BusProvider.getBus().post(new DanmakuClosedEvent());
    }
}

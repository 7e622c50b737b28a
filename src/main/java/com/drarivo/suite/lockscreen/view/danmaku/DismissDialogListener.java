/*
 * Cancel-button handler for the close-danmaku dialog: a click only dismisses the dialog, leaving
 * the stored settings and the bus untouched.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ConfirmDialogView;

class DismissDialogListener implements View.OnClickListener {

    final DanmakuSettingView danmakuView;
    final ConfirmDialogView dialog;

    DismissDialogListener(DanmakuSettingView danmakuView, ConfirmDialogView dialog) {
        this.danmakuView = danmakuView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

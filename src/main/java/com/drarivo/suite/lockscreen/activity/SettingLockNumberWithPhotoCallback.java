/*
 * Answers the photo lock view's action buttons: confirming wipes the indicator and the entered
 * pattern together, and cancelling closes the activity.
 */
package com.drarivo.suite.lockscreen.activity;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.ui.lockpattern.LockNumberView;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

class SettingLockNumberWithPhotoCallback implements LockNumberView.OnActionButtonClickListener {
    final SettingLockNumberWithPhotoActivity activity;

    SettingLockNumberWithPhotoCallback(SettingLockNumberWithPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public <T extends PatternCell> void onActionConfirmed(List<T> pattern) {
        activity.indicator.reset();
        activity.lockView.clearPattern();
        // The pattern passed to onActionConfirmed is not read; only this log line records the
        // event.
        LogUtil.info("onDeleteClick");
    }

    @Override
    public void onActionCancelled() {
        activity.finish();
    }
}

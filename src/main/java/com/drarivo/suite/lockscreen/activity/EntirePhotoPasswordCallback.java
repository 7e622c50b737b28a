/*
 * Handles the action buttons of the entire-photo number lock view. Delete removes the last
 * indicator and the lock view's last cell and logs the click, and back finishes the activity.
 */
package com.drarivo.suite.lockscreen.activity;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.ui.lockpattern.LockSecurityNumberEntirePhotoView;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

class EntirePhotoPasswordCallback implements LockSecurityNumberEntirePhotoView.OnActionButtonClickListener {

    final SettingSecurityPasswordDIYEntirePhotoActivity activity;

    EntirePhotoPasswordCallback(SettingSecurityPasswordDIYEntirePhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public <T extends PatternCell> void onDeleteClicked(List<T> cells) {
        activity.indicator.removeLastIndicator();
        activity.lockView.removeLastCell();
        LogUtil.info("onDeleteClick");
    }

    @Override
    public void onBackClicked() {

        activity.finish();
    }


}

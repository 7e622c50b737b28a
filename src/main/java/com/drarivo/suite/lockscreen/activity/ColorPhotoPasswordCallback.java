/*
 * Handles the two action buttons of the color-photo number lock view. The confirm callback removes
 * the last indicator and the last entered cell and logs the click, and the cancel callback closes
 * the activity.
 */
package com.drarivo.suite.lockscreen.activity;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.ui.lockpattern.LockSecurityNumberColorPhotoView;
import com.drarivo.ui.lockpattern.PatternCell;

import java.util.List;

class ColorPhotoPasswordCallback implements LockSecurityNumberColorPhotoView.OnActionButtonClickListener {

    final SettingSecurityPasswordDIYColorPhotoActivity activity;

    ColorPhotoPasswordCallback(SettingSecurityPasswordDIYColorPhotoActivity activity) {

        this.activity = activity;
    }

    @Override
    public  <T extends PatternCell> void onConfirmClicked(List<T> cells) {
        activity.indicator.removeLastIndicator();
        activity.lockView.removeLastCell();
        LogUtil.info("onDeleteClick");
    }

    @Override
    public void onCancelClicked() {

        activity.finish();
    }


}

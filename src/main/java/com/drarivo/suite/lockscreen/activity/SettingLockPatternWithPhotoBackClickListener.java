/*
 * Closes the photo pattern-lock settings activity when the view this listener is attached to is
 * clicked.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class SettingLockPatternWithPhotoBackClickListener implements View.OnClickListener {
    final SettingLockPatternWithPhotoActivity activity;

    SettingLockPatternWithPhotoBackClickListener(SettingLockPatternWithPhotoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

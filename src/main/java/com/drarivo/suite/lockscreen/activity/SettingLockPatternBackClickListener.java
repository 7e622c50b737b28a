/*
 * Closes the pattern-lock settings activity when the view this listener is attached to is clicked.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class SettingLockPatternBackClickListener implements View.OnClickListener {
    final SettingLockPatternActivity activity;

    SettingLockPatternBackClickListener(SettingLockPatternActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

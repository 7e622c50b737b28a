/*
 * Done button handler. It does nothing until isSecurityReady is true. A type change starts with
 * the add step when no lock exists (type 0) and with verification otherwise; without a type
 * change, onSecuritySet runs at once.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class StyleButtonClickListener implements View.OnClickListener {

    private final BaseSecurityStyleActivity activity;

    StyleButtonClickListener(BaseSecurityStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isSecurityReady()) {
            if (activity.changeType) {
                if (activity.currentSecurityType == 0) {
                    activity.startAddSecurityActivity();
                } else {
                    activity.startVerifyActivity();
                }
            } else {
                activity.onSecuritySet();
            }
        }
    }
}

/*
 * Launches the fast launch app bound to one column, skipping columns with no app and any click
 * that follows a drag past the touch slop.
 */
package com.drarivo.suite.lockscreen.fragment.foldpanel;

import android.text.TextUtils;
import android.view.View;

class AppIconClickListener implements View.OnClickListener {
    final FoldControlPanelFragment fragment;
    final String appId;

    AppIconClickListener(FoldControlPanelFragment fragment, String appId) {
        this.fragment = fragment;
        this.appId = appId;
    }

    @Override
    public void onClick(View v) {
        // Empty or null ids belong to padding columns, and moved was set by PanelTouchListener on
        // this gesture's ACTION_UP.
        if(!TextUtils.isEmpty(appId) && !fragment.moved) {
            fragment.onFastLaunchClick(appId);
        }
    }
}

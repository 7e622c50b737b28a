/*
 * Finishes the share editor activity when its back control is clicked.
 */
package com.drarivo.suite.lockscreen.activity.share;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ShareEditorActivity activity;

    BackClickListener(ShareEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class ShareEditorCloseListener implements View.OnClickListener {
    final ShareEditorActivity activity;

    ShareEditorCloseListener(ShareEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Close button finishes the editor without sharing anything.
     */
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

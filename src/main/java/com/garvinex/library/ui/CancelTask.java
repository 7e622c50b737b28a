/*
 * Carries out the cancel choice. Every update type closes the dialog, and IGNORE first stores the
 * offered versionCode. checkUpgradeWithResult in ignore mode then reports nothing for that
 * version.
 */
package com.garvinex.library.ui;

import com.garvinex.library.model.UpdateInfo;
import com.garvinex.library.storage.IgnoreVersionStore;

class CancelTask implements Runnable {

    final CancelClickListener listener;

    CancelTask(CancelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The FORCE branch finishes just like the default branch. It is reachable only if a cancel
        // control is still clickable while btnCancel is hidden.
        if (listener.dialog.model.updateType == UpdateInfo.UpdateType.FORCE) {
            listener.dialog.finish();
        } else if (listener.dialog.model.updateType == UpdateInfo.UpdateType.IGNORE) {
            IgnoreVersionStore.getInstance(listener.dialog.getApplicationContext()).setIgnoredVersionCode(listener.dialog.model.versionCode);
            listener.dialog.finish();
        } else {
            listener.dialog.finish();
        }
    }
}

/*
 * Negative-button handler for the no-Wi-Fi dialog. It only dismisses the dialog and leaves the
 * contribution screen unchanged, with no upload started.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.DialogInterface;

class NoWifiCancelListener implements DialogInterface.OnClickListener {
    final WallpaperContributeUploadCallback owner;

    NoWifiCancelListener(WallpaperContributeUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
    }
}

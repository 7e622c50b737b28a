/*
 * Positive-button handler for the no-Wi-Fi dialog. Continuing calls the owner's startUpload, which
 * goes past the Wi-Fi check that onSubmit made.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.DialogInterface;

class NoWifiContinueListener implements DialogInterface.OnClickListener {
    final WallpaperContributeUploadCallback owner;

    NoWifiContinueListener(WallpaperContributeUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        owner.startUpload();
    }
}

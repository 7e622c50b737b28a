/*
 * Cancel button of the download confirmation dialog; it dismisses the dialog that
 * DownloadClickListener stored in controller.contentRefresher.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final DownloadClickListener parent;

    DialogCancelClickListener(DownloadClickListener downloadClickListener) {
        parent = downloadClickListener;
    }

    @Override
    public void onClick(View view) {
        parent.controller.contentRefresher.dismiss();
    }
}

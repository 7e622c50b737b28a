/*
 * Click handler for PromoteDialog that dismisses the dialog first and then calls its
 * startDownload, so the download starts after the dialog closes.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.View;

class ControlPanelCloseAndHideClickListener implements View.OnClickListener {
    PromoteDialog owner;

    ControlPanelCloseAndHideClickListener(PromoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        owner.startDownload();
    }
}

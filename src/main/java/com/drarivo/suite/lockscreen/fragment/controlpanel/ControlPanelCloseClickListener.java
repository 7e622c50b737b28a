/*
 * Click handler that only dismisses the PromoteDialog it was built with, with no other side
 * effect.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.View;

class ControlPanelCloseClickListener implements View.OnClickListener {
    PromoteDialog owner;

    ControlPanelCloseClickListener(PromoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}

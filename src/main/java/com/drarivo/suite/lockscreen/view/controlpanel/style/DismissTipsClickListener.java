/*
 * Dismisses the style tip when its box is tapped and records the tip as done.
 */
package com.drarivo.suite.lockscreen.view.controlpanel.style;

import android.view.View;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class DismissTipsClickListener implements View.OnClickListener {
    final StylePanel panel;

    DismissTipsClickListener(StylePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // This must run before styleChosen is set, since hideTips does nothing once it is true.
        panel.hideTips();
        panel.styleChosen = true;
        AppSettings2.markControlPanelChangeStyleTipsDone();
    }
}

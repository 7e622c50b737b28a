/*
 * Refreshes the panel's bottom view when the rainbow fragment collapses itself; nothing happens
 * while the bottom view is null.
 */
package com.drarivo.suite.lockscreen.view.controlpanel.style;

import com.drarivo.suite.lockscreen.fragment.rainbowpanel.RainbowControlPanelFragment;

class StyleFragmentCallback implements RainbowControlPanelFragment.Callback2 {
    final StylePanel panel;

    StyleFragmentCallback(StylePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAutoCollapse() {
        if (panel.bottomView != null) {
            panel.bottomView.refreshState();
        }
    }
}

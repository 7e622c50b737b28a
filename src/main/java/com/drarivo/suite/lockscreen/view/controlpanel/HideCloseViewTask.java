/*
 * Posted 250 ms after the panel reaches top 0 or less; hides the whole panel only if scrollY is
 * still 0 or below.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.view.View;

class HideCloseViewTask implements Runnable {
    final PanelScrollListener owner;

    HideCloseViewTask(final PanelScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.touchView.getScrollY() <= 0) {
            owner.owner.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Runnable posted 800 ms after the disable-system-lock click; it hides that box and asks the
 * fragment to redraw the initial-setting card.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

class DisableSysLockerHideRunnable implements Runnable {

    final DisableSysLockerClickListener listener;

    DisableSysLockerHideRunnable(DisableSysLockerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.initDisableSysLockerBox.setVisibility(View.GONE);
        this.listener.fragment.refreshInitialSettingCard();
    }
}

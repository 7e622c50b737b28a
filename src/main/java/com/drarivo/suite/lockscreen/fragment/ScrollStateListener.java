/*
 * Scroll-state listener that forwards every state change of the ZMScrollView as a ScrollEvent on
 * the shared bus, unchanged, for any subscriber to handle.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.ui.view.ZMScrollView;

class ScrollStateListener implements ZMScrollView.ScrollStateChangedListener {
    final SettingsHomeFragment fragment;
    ScrollStateListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScrollStateChanged(ZMScrollView.ScrollViewListener arg) {
        BusProvider.getBus().post(new ScrollEvent(arg));
    }
}

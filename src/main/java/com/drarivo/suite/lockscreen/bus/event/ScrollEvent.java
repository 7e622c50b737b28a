/*
 * Event carrying a ZMScrollView ScrollViewListener in a public field.
 */
package com.drarivo.suite.lockscreen.bus.event;

import com.drarivo.ui.view.ZMScrollView.ScrollViewListener;

public class ScrollEvent {

    public ScrollViewListener listener;

    public ScrollEvent(ScrollViewListener listener) {
        this.listener = listener;
    }

}

/*
 * Two-method callback for swipe state changes and drag progress updates.
 */
package com.drarivo.suite.lockscreen.view.custom;

public interface SwipeStateListener {

    public void onStateChanged(boolean dismiss, int top, boolean drawer);

    public void onDragged(boolean start, boolean end, float process, boolean isView);
}

/*
 * Callback set for a swipe gesture's lifecycle, from its start through progress and scrolling to
 * an opened or dismissed end.
 */
package com.drarivo.suite.lockscreen.view.custom;

public interface SwipeListener {

    public void onStart();

    public void onProgress(float percent);

    public void onPositionChanged(int status);

    public void onScrolled(int left, int top);

    public void onOpened();

    public void onDismiss();
}

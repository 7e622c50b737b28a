/*
 * Declares what a floating menu view offers: showing and hiding, progress, gesture and dismiss
 * listeners, animating to a point with a MenuAnimator, and moving between MenuState values
 * directly or animated.
 */
package com.drarivo.suite.lockscreen.view.custom;

import com.garvinex.suite.utils.device.TorchFlasher;
import com.drarivo.suite.lockscreen.view.controller.DismissableController;

public interface MenuContract {

    void showMenu();
    void hideMenu();

    void setProgress(float progress);
    String getStateName();

    void setGestureListener(TorchFlasher.TorchListener listener);
    void removeGestureListener(TorchFlasher.TorchListener listener);
    void setCallback(DismissableController.DismissListener callback);

    void setExpanded(boolean expanded);
    void animateTo(MenuAnimator menuAnimator, int x, int y);

    boolean isOpened();
    public void open();
    public void close();
    public void expand();
    public void collapse();
    public void release();
    public void reset();
    public void setState(MenuState state);
    public void animateState(MenuState state);

    /**
     * The states that setState and animateState accept.
     */
    public enum MenuState {
        OPEN, CLOSE, RELEASE
    }

}

/*
 * Lets the controller set the touch view's offsets and read or replace its scroll state by passing
 * each call straight to the owner's touch view.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

class PanelTouchCallback implements ControlPanelTouchView.ScrollController {
    final ControlPanelBaseView owner;

    PanelTouchCallback(final ControlPanelBaseView owner) {
        this.owner = owner;
    }

    @Override
    public void setOffsets(int min, int collapse, int max) {
        owner.touchView.setOffsets(min, collapse, max);
    }

    @Override
    public ControlPanelTouchView.ScrollState getScrollState2() {
        return owner.touchView.getScrollState();
    }

    @Override
    public void setScrollState(ControlPanelTouchView.ScrollState scrollState) {
        owner.touchView.setScrollState(scrollState);
    }
}

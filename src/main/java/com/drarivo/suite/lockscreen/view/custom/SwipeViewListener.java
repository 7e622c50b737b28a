/*
 * Reacts to a SwipeView's swipe by fading its fadingView as the swipe progresses; the other
 * callbacks only log or do nothing.
 */
package com.drarivo.suite.lockscreen.view.custom;

import com.garvinex.suite.utils.log.LogUtil;

class SwipeViewListener implements SwipeListener {

    final SwipeView swipeView;

    SwipeViewListener(SwipeView swipeView) {
        this.swipeView = swipeView;
    }


    @Override
    public void onStart() {
        LogUtil.debug("onStart");

    }

    @Override
    public void onOpened() {
        LogUtil.debug("onOpened");

    }

    @Override
    public void onProgress(float progress) {
        // Fades 1.5 times faster than progress and clamps to [0, 1]: progress 0.4 or -0.4 gives
        // alpha 0.4, and the view is fully hidden from 2/3 on.
        float open = Math.max(0.0F, Math.min(1.0F, 1.0F - 1.5F * Math.abs(progress)));
        swipeView.fadingView.setAlpha(open);
    }

    @Override
    public void onDismiss() {
        LogUtil.debug("onDismiss");
    }

    @Override
    public void onPositionChanged(int i) {

    }

    @Override
    public void onScrolled(int i, int top) {

    }
}

/*
 * Relays swipe-card detach events to the view controller reached through the parse runnable.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

class RandomContentCallback implements SwipeCardView.OnDetachViewListener {

    final ParseRunnable controller;

    RandomContentCallback(ParseRunnable controller1) {
        controller = controller1;
    }

    @Override
    public void onDetachedFromView() {
        // While this flag stays set, like and unlike taps do nothing.
        controller.controller.viewController.isLoadingMore = true;
    }

    @Override
    public void onDetachedAnimated(boolean flag) {
        controller.controller.viewController.showNextCard(flag);
    }
}

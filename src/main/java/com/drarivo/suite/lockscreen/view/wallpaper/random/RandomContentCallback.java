package com.drarivo.suite.lockscreen.view.wallpaper.random;

class RandomContentCallback implements SwipeCardView.OnDetachViewListener {

    final ApplyCardRunnable controller;

    RandomContentCallback(ApplyCardRunnable controller1) {
        controller = controller1;
    }

    @Override
    public void onDetachedFromView() {
        // Raising isLoadingMore on detach makes the like and unlike listeners ignore taps.
        controller.parseTask.host.controller.isLoadingMore = true;
    }

    @Override
    public void onDetachedAnimated(boolean flag) {
        controller.parseTask.host.controller.showNextCard(flag);
    }
}

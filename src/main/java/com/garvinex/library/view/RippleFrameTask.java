package com.garvinex.library.view;

/** Redraws the ripple view for its next animation frame. */
class RippleFrameTask implements Runnable {
    final RippleView view;

    RippleFrameTask(RippleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}

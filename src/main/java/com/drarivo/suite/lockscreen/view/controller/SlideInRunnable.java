package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class SlideInRunnable implements Runnable {
    SlideInRunnable(DescriptionModifyViewController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Park the box just off the left edge before it becomes visible.
        controller.contributeBox.setTranslationX(-controller.contributeBox.getWidth());
        // getWidth is 0 before layout, so this must run after the box is measured, or the box will
        // not start off-screen.
        controller.contributeBox.setVisibility(View.VISIBLE);
    }

    final DescriptionModifyViewController controller;
}

/*
 * After the exit callback restores the panel, this task refreshes progress by passing the current
 * scroll fraction to onSlide.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

class ScrollPercentTask implements Runnable {
    final ExitAnimationCallback owner;

    ScrollPercentTask(final ExitAnimationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.onSlide(owner.owner.getScrollYWithPercent());
    }
}

/*
 * Runnable that turns swiping back on for the unlock swipe view, posted by SwipeTouchListener
 * after a touch ends.
 */
package com.drarivo.suite.lockscreen.view.controller;

class ReenableSwipeTask implements Runnable {
    final SwipeTouchListener owner;

    ReenableSwipeTask(SwipeTouchListener listener) {
        owner = listener;
    }

    @Override
    public void run() {
        owner.owner.unlockSwipeView.setSwipeEnabled(true);
    }
}

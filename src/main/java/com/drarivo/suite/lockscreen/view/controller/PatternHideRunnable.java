/*
 * Runnable that clears the drawn pattern of a PatternLockController; PatternLockListener posts it
 * 1500 ms after a wrong attempt.
 */
package com.drarivo.suite.lockscreen.view.controller;

class PatternHideRunnable implements Runnable {

    final PatternLockController owner;

    PatternHideRunnable(PatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.patternView.clearPattern();
    }
}

package com.drarivo.suite.lockscreen.view.controller;

/**
 * Clears the drawn pattern. It touches a view, so it must run on the main thread.
 */
class ClearPatternTask implements Runnable {
    final PhotoPatternLockController owner;

    ClearPatternTask(PhotoPatternLockController controller) {
        owner = controller;
    }

    @Override
    public void run() {
        owner.patternView.clearPattern();
    }
}

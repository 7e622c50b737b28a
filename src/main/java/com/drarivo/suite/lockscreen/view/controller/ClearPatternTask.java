package com.drarivo.suite.lockscreen.view.controller;

class ClearPatternTask implements Runnable {

    final PhotoPatternLockController owner;

    ClearPatternTask(PhotoPatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Also restores the draw-pattern prompt, not just the drawn cells.
        owner.resetPattern();
    }
}

/*
 * Runnable that calls resetPattern on a PhotoPatternLockController, clearing its drawn pattern and
 * putting back the default tip.
 */
package com.drarivo.suite.lockscreen.view.controller;

class ClearPatternTask implements Runnable {

    final PhotoPatternLockController owner;

    ClearPatternTask(PhotoPatternLockController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.resetPattern();
    }
}

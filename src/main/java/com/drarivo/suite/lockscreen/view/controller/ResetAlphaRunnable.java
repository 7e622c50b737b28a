package com.drarivo.suite.lockscreen.view.controller;

class ResetAlphaRunnable implements Runnable {

    final WallpaperViewController owner;

    ResetAlphaRunnable(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Defers owner.restoreAlpha() so it can be posted to a handler or a view.
        owner.restoreAlpha();
    }
}

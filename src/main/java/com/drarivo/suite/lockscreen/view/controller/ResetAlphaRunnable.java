package com.drarivo.suite.lockscreen.view.controller;

class ResetAlphaRunnable implements Runnable {

    final WallpaperViewController owner;

    ResetAlphaRunnable(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Defers owner.resetAlpha() so it can be posted to a handler or a view.
        owner.resetAlpha();
    }
}

/*
 * Detaches the owner's content view from its container when run, so the removal can be posted and
 * deferred.
 */
package com.drarivo.suite.lockscreen.view.controller;

class RemoveContentViewRunnable implements Runnable {

    final WallpaperViewController owner;

    RemoveContentViewRunnable(WallpaperViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        owner.getContainer().removeView(owner.contentView);
    }
}

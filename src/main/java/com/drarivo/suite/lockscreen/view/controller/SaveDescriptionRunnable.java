/*
 * Runnable that writes the description list held by its callback's owner to the data store, keyed
 * by the owner's wallpaper id.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

class SaveDescriptionRunnable implements Runnable {
    SaveDescriptionRunnable(DescriptionListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        WallpaperDataStore.saveWallpaperDescriptions(owner.owner.descriptions, owner.owner.wallpaper.getId());
    }

    final DescriptionListCallback owner;
}

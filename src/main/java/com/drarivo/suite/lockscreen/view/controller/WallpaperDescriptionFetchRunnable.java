/*
 * Requests the descriptions of one wallpaper through a REST adapter built from the owner's
 * context; FetchDescriptionCallback receives the result.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;

class WallpaperDescriptionFetchRunnable implements Runnable {

    final WallpaperViewController owner;

    final Wallpaper wallpaper;

    WallpaperDescriptionFetchRunnable(WallpaperViewController owner, Wallpaper wallpaper) {
        this.owner = owner;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {

        // Each run builds a new REST adapter and a new request proxy.
        RestAdapterFactory.createRestAdapter(owner.getContext()).create(RestfulRequest.class)
                .queryWallpaperDescriptions(wallpaper.getId(), 1, 40, new FetchDescriptionCallback(this));
    }
}

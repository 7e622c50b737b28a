/*
 * Runs on the owner's executor and requests descriptions for one wallpaper by its id, building a
 * new REST client on each run. The arguments 1 and 40 are passed alongside the id, and results go
 * to QueryDescriptionCallback.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;

class QueryWallpaperDescriptionTask implements Runnable {
    final WallpaperRootController owner;
    final Wallpaper wallpaper;

    QueryWallpaperDescriptionTask(WallpaperRootController wallpaperRootController, Wallpaper wallpaper) {
        this.owner = wallpaperRootController;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        RestAdapterFactory.createRestAdapter(owner.getContext()).create(RestfulRequest.class)
                .queryWallpaperDescriptions(wallpaper.getId(), 1, 40, new QueryDescriptionCallback(this));
    }
}

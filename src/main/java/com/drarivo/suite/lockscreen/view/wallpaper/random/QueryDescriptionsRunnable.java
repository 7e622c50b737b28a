/*
 * Builds a REST adapter on each run and asks for descriptions of the wallpaper's id, passing 1 and
 * 40 as the remaining arguments. The reply goes to a LoadDescriptionCallback that holds this
 * runnable; wallpaper must be non-null.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;

class QueryDescriptionsRunnable implements Runnable {

    final WallpaperRandomPreviewView view;
    final Wallpaper wallpaper;

    QueryDescriptionsRunnable(WallpaperRandomPreviewView view, Wallpaper wallpaper) {
        this.view = view;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        RestAdapterFactory.createRestAdapter(view.getContext()).
                create(RestfulRequest.class).
                queryWallpaperDescriptions(wallpaper.getId(), 1, 40, new LoadDescriptionCallback(this));
    }
}

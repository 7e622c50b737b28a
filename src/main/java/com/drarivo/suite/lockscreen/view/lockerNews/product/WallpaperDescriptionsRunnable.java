package com.drarivo.suite.lockscreen.view.lockerNews.product;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;

/**
 * Requests descriptions for one wallpaper by its id, with the fixed arguments 1 and 40.
 */
class WallpaperDescriptionsRunnable implements Runnable {
    final WallpaperLoader owner;
    final Wallpaper wallpaper;

    WallpaperDescriptionsRunnable(WallpaperLoader loader, Wallpaper wallpaper) {
        owner = loader;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        // The response goes to DescriptionsSaveCallback. That object holds this runnable,
        // and through it the loader and the wallpaper.
        RestAdapterFactory.createRestAdapter(owner.getContext())
                .create(RestfulRequest.class)
                .queryWallpaperDescriptions(this.wallpaper.getId(), 1, 40,
                        new DescriptionsSaveCallback(this));
    }
}

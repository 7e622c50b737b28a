/*
 * Builds a REST client from the fragment's application context and requests the first page of up
 * to 40 descriptions for the given wallpaper, handing the response to DescriptionsSaveCallback.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;

import retrofit.RestAdapter;

class QueryWallpaperDescriptionsTask implements Runnable {
    final WallpaperBaseFragment owner;
    final Wallpaper wallpaper;

    QueryWallpaperDescriptionsTask(WallpaperBaseFragment owner, Wallpaper wallpaper) {
        this.owner = owner;
        this.wallpaper = wallpaper;
    }

    @Override
    public void run() {
        // A new adapter and service proxy are built on every run; nothing is kept between calls.
        final RestAdapter api = RestAdapterFactory.createRestAdapter(owner.getAppContext());
        final RestfulRequest request = api.create(RestfulRequest.class);
        request.queryWallpaperDescriptions(wallpaper.getId(), 1, 40, new DescriptionsSaveCallback(this));
    }
}

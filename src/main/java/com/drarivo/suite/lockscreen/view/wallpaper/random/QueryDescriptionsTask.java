/*
 * Sends the same descriptions request for an AccelerometerWallpaperLayout, and the reply goes to
 * DescriptionsTaskCallback. No constructor sets layout or wallpaper, so both must be assigned
 * before run reads them.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;

class QueryDescriptionsTask implements Runnable {

    AccelerometerWallpaperLayout layout;

    Wallpaper wallpaper;

    @Override
    public void run() {
        RestAdapterFactory.createRestAdapter(layout.getContext()).
                create(RestfulRequest.class).
                queryWallpaperDescriptions(wallpaper.getId(), 1, 40, new DescriptionsTaskCallback(this));
    }

}

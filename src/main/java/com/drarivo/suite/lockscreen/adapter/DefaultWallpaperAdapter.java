/*
 * Adds nothing to HotContributeWallpaperAdapter; the constructor passes the context, image loader
 * and name provider straight through.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

public class DefaultWallpaperAdapter extends HotContributeWallpaperAdapter {

    public DefaultWallpaperAdapter(Context context, ImageLoader imageLoader, WallpaperCallbacks.NameProvider callback) {
        super(context, imageLoader, callback);
    }
}

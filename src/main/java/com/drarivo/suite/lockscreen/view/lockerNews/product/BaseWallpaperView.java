/*
 * Base class for the news feed card products. It keeps the context it was given and a
 * LayoutInflater created once from that context, which subclasses use to inflate their card
 * layouts.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class BaseWallpaperView implements ProductCallbacks {
    private Context context;
    private LayoutInflater inflater;

    public BaseWallpaperView(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

}

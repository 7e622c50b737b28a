/*
 * Handles the network reply for the locker wallpaper list on behalf of LockerWallpaperAdapter. A
 * non-null list is handed to LockerAdShowRunnable 100 ms later on the adapter's handler. A null
 * body or a failed request makes the adapter call loadZuiAds instead.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.drarivo.suite.lockscreen.model.LockerWallpaperList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class LockerWallpaperCallback implements Callback<LockerWallpaperList> {

    final LockerWallpaperAdapter adapter;

    LockerWallpaperCallback(LockerWallpaperAdapter lockerWallpaperAdapter) {
        adapter = lockerWallpaperAdapter;
    }

    @Override
    public void success(final LockerWallpaperList lockerWallpaperList, Response response) {
        // Nothing happens unless there is no listener or the listener's shouldIntercept returns
        // true.
        if (adapter.listener == null || adapter.listener.shouldIntercept()) {
            if (lockerWallpaperList == null) {
                adapter.loadZuiAds();
            } else {
                adapter.getHandler().postDelayed(new LockerAdShowRunnable(this, lockerWallpaperList), 100);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        adapter.loadZuiAds();
    }
}

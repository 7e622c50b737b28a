/*
 * Configures an AdProduct for the joke card: an ad loader built with a fixed placement id, the
 * locker_joke_ad layout, and an ad width that does not depend on the screen.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Context;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.lockerNews.LockerWallpaperAdLoader;

public class LockerNewsJokeProduct extends AdProduct {
    public LockerNewsJokeProduct(Context context) {
        super(context);
    }

    @Override
    protected LockerWallpaperAdLoader createAdLoader(Context context) {
        return new LockerWallpaperAdLoader(context, "YOUR_AD_PLACEMENT_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.locker_joke_ad;
    }

    @Override
    protected int computeAdWidth(Context context) {
        // Returns a fixed -1 for every context, instead of a width measured from the screen.
        return -1;
    }

}

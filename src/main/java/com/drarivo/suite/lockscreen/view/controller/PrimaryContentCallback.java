/*
 * Callback that replaces the wallpaper box's content with the delivered view and then stops the
 * controller's spinner, because content has arrived.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.view.lockerNews.product.ProductCallbacks;

class PrimaryContentCallback implements ProductCallbacks.ViewCallback {
    final LockerNewsController outer;

    PrimaryContentCallback(LockerNewsController outerClass) {
        this.outer = outerClass;
    }

    @Override
    public void onView(View view) {
        this.outer.wallpaperBox.removeAllViews();
        this.outer.wallpaperBox.addView(view);
        this.outer.stopSpinner();
    }
}

/*
 * Callback that swaps a delivered view into the controller's ad box, replacing what it held, then
 * asks the controller to load the next card.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.view.lockerNews.product.ProductCallbacks;

class ContentCallbackWithNotify implements ProductCallbacks.ViewCallback {
    final LockerNewsController outer;

    ContentCallbackWithNotify(LockerNewsController outerClass) {
        this.outer = outerClass;
    }

    @Override
    public void onView(View view) {
        if (view != null) {
            this.outer.adBox.removeAllViews();
            this.outer.adBox.addView(view);
            this.outer.adBox.requestLayout();
            this.outer.adBox.invalidate();
        }
        // This runs even when the view is null, so a missing ad still moves the chain on.
        this.outer.loadZhiHuCard();
    }
}

/*
 * Callback that swaps a delivered view into the controller's joke box, replacing its content, then
 * asks the controller to refresh the ad card.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.view.lockerNews.product.ProductCallbacks;

class ContentCallbackWithSync implements ProductCallbacks.ViewCallback {
    final LockerNewsController outer;

    ContentCallbackWithSync(LockerNewsController outerClass) {
        this.outer = outerClass;
    }

    @Override
    public void onView(View view) {
        if (view != null) {
            this.outer.jokeBox.removeAllViews();
            this.outer.jokeBox.addView(view);
            this.outer.jokeBox.requestLayout();
            this.outer.jokeBox.invalidate();
        }
        // This runs even for a null view, so the next card still loads when no joke view arrives.
        this.outer.refreshAdCard();
    }
}

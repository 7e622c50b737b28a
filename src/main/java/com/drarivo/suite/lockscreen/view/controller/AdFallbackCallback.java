/*
 * Receives the view produced when the news product loads fresh content and puts it into the joke
 * page's ad container in place of whatever the container held.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.view.lockerNews.product.ProductCallbacks;

class AdFallbackCallback implements ProductCallbacks.ViewCallback {

    final JokeViewController owner;

    AdFallbackCallback(JokeViewController viewController){
        owner = viewController;
    }

    @Override
    public void onView(View view) {
        // A null view leaves the current container contents untouched.
        if (view != null) {
            owner.adContainer.removeAllViews();
            owner.adContainer.addView(view);
            owner.adContainer.requestLayout();
            owner.adContainer.invalidate();
        }
    }
}

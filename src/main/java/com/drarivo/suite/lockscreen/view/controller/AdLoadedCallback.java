/*
 * Receives the ad view delivered by showGdtAd, which is used when the ad container already has
 * children, and replaces the container's contents with it.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.view.lockerNews.product.ProductCallbacks;

class AdLoadedCallback implements ProductCallbacks.ViewCallback {

    final JokeViewController owner;

    AdLoadedCallback(JokeViewController viewController){
        owner = viewController;
    }

    @Override
    public void onView(View view) {
        // A null view changes nothing, so the ad already on screen stays.
        if (view != null) {
            owner.adContainer.removeAllViews();
            owner.adContainer.addView(view);
            owner.adContainer.requestLayout();
            owner.adContainer.invalidate();
        }
    }
}

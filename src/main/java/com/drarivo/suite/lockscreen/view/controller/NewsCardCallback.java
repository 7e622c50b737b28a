/*
 * Receives the ad card view and swaps it into the ad box. It then asks for the ZhiHu card whether
 * or not a view arrived, since the ZhiHu card's height is derived from the ad box's height.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.view.lockerNews.product.ProductCallbacks;

class NewsCardCallback implements ProductCallbacks.ViewCallback {

    final LockerNewsController controller;

    NewsCardCallback(LockerNewsController controller) {
        this.controller = controller;
    }

    @Override
    public void onView(View view) {

        // A null view leaves the previous ad in place.
        if (view != null) {
            controller.adBox.removeAllViews();
            controller.adBox.addView(view);
            controller.adBox.requestLayout();
            controller.adBox.invalidate();
        }

        controller.loadZhiHuCard();

    }
}

/*
 * Callback that swaps a delivered view into the controller's nice-app box and forces a new layout
 * and redraw; unlike its sibling callbacks, it starts no further load.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.view.lockerNews.product.ProductCallbacks;

class SecondaryContentCallback implements ProductCallbacks.ViewCallback {
    final LockerNewsController outer;

    SecondaryContentCallback(LockerNewsController outerClass) {
        this.outer = outerClass;
    }

    @Override
    public void onView(View view) {
        // A null view leaves whatever the box already shows.
        if (view != null) {
            this.outer.niceAppBox.removeAllViews();
            this.outer.niceAppBox.addView(view);
            this.outer.niceAppBox.requestLayout();
            this.outer.niceAppBox.invalidate();
        }
    }
}

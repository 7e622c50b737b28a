/*
 * Panel listener for the web detail view opened from a card. Showing does nothing; hiding fades
 * the news container back in over 260 ms and gives it focus, undoing the fade-out done when the
 * panel opened.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;

class NiceAppPanelListener implements BaseViewController.ViewListener {

    final NiceAppProductCard product;

    NiceAppPanelListener(NiceAppProductCard product) {
        this.product = product;
    }

    @Override
    public void onShown(View v) {
    };

    @Override
    public void onHidden(View v) {
        View targetView = product.listener.getView();
        ViewAnimations.fadeIn(targetView, 260, null);
        targetView.requestFocus();
    }
}

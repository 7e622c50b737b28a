/*
 * Restores the news card host when the ZhiHu detail web view is hidden. It fades the host's view
 * back in over 260 ms and gives it focus, reversing the 260 ms fade-out that
 * ZhiHuProduct.onCardClick starts when it opens the detail.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;

class ZhiHuDetailListener implements BaseViewController.ViewListener {
    final ZhiHuProduct product;

    ZhiHuDetailListener(ZhiHuProduct zhiHuProduct) {
        this.product = zhiHuProduct;
    }

    @Override
    public void onShown(View view) {

    }

    @Override
    public void onHidden(View view) {
        View contentView = this.product.cardHost.getView();
        ViewAnimations.fadeIn(contentView, 260L, null);
        contentView.requestFocus();
    }
}

/*
 * Panel listener for the joke viewer. When shown, it pushes the product's current joke text into
 * the viewer; when hidden, it fades the product's container back in over 260 ms and returns focus
 * to it.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.view.controller.JokeViewController;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;

class ProductPanelListener implements BaseViewController.ViewListener {

    final NewsProduct controller;
    final JokeViewController owner;

    ProductPanelListener(NewsProduct controller, JokeViewController owner) {
        this.controller = controller;
        this.owner = owner;
    }

    @Override
    public void onShown(View v) {
        owner.setJokeContent(controller.jokeContent);
    }

    @Override
    public void onHidden(View v) {
        View targetView = controller.container.getView();
        ViewAnimations.fadeIn(targetView, 260, null);
        targetView.requestFocus();
    }
}

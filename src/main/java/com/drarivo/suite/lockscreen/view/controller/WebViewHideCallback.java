/*
 * View listener that, when the web view it watches hides, fades the news controller's root view
 * back in over 260 ms and gives it focus; showing needs no action.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class WebViewHideCallback implements BaseViewController.ViewListener {
    final LockerNewsController outer;

    WebViewHideCallback(LockerNewsController outer) {
        this.outer = outer;
    }

    @Override
    public void onShown(View view) {
    }

    @Override
    public void onHidden(View view) {
        ViewAnimations.fadeIn(outer.rootView, 260, null);
        outer.rootView.requestFocus();
    }
}

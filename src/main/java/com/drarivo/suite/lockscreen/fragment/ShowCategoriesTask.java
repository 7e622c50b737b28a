/*
 * Runs on the owner's handler after a non-empty parse, hiding the progress and empty views and
 * then loading the categories into the adapter. It is posted only for requests made with progress
 * shown.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import java.util.List;

class ShowCategoriesTask implements Runnable {
    final CategoryResponseHandler responseHandler;
    final List categories;

    ShowCategoriesTask(CategoryResponseHandler responseHandler, List list) {
        this.responseHandler = responseHandler;
        this.categories = list;
    }

    @Override
    public void run() {
        responseHandler.callback.owner.progressBox.setVisibility(View.GONE);
        responseHandler.callback.owner.emptyTextView.setVisibility(View.GONE);
        responseHandler.callback.owner.showCategories(categories);
    }
}

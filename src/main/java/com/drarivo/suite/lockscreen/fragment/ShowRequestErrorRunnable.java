/*
 * Ends the pull-to-refresh animation when a query produced no wallpapers. Only if the page
 * callback's showStatus is set does it hide the progress box and put the error text into the empty
 * view.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowRequestErrorRunnable implements Runnable {
    final WallpaperQueryCallback owner;

    ShowRequestErrorRunnable(WallpaperQueryCallback owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.owner.fragment.refreshView.onRefreshComplete();
        if (owner.owner.showStatus) {
            owner.owner.fragment.progressBox.setVisibility(View.GONE);
            owner.owner.fragment.emptyText.setVisibility(View.VISIBLE);
            owner.owner.fragment.emptyText.setText(owner.owner.fragment.getHostContext().getString(R.string.error_data_str));
        }
    }
}

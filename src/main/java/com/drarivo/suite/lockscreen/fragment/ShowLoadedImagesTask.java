/*
 * Applies a loaded page on the handler: the pull indicator is ended first, then page 1 replaces
 * the adapter's wallpapers and later pages are appended.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

import java.util.List;

class ShowLoadedImagesTask implements Runnable {
    final CategoryImagesCallback owner;
    final List items;

    ShowLoadedImagesTask(CategoryImagesCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        owner.fragment.refreshListView.onRefreshComplete();
        if (owner.page == 1) {
            owner.fragment.adapter.setWallpapers(items);
        } else {
            owner.fragment.adapter.addWallpapers(items);
        }

        // Only loads started with showEmptyView touch the overlay views; an empty result shows the
        // empty-data text, which RetryClickListener then ignores.
        if (owner.showEmptyView) {
            if (items.isEmpty()) {
                owner.fragment.progressView.setVisibility(View.GONE);
                owner.fragment.emptyText.setVisibility(View.VISIBLE);
                owner.fragment.emptyText.setText(owner.fragment.getString(R.string.empty_data_str));
            } else {
                owner.fragment.progressView.setVisibility(View.GONE);
                owner.fragment.emptyText.setVisibility(View.GONE);
            }
        }
    }
}

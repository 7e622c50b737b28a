/*
 * Puts a loaded batch into the controller's adapter and updates the empty state, after ending the
 * pull-to-refresh animation.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import com.drarivo.suite.lockscreen.R;

import java.util.List;

class ShowListRunnable implements Runnable {

    final CategoryPageCallback owner;
    final List wallpapers;

    ShowListRunnable(final CategoryPageCallback callback, final List list) {
        super();
        this.owner = callback;
        this.wallpapers = list;
    }

    @Override
    public void run() {
        this.owner.controller.refreshListView.onRefreshComplete();
        // Page 1 replaces the adapter's contents; any other page appends to them.
        if (this.owner.page == 1) {
            this.owner.controller.imageAdapter.setWallpapers(this.wallpapers);
        } else {
            this.owner.controller.imageAdapter.addWallpapers(this.wallpapers);
        }

        if (this.owner.showEmptyState) {
            // With showEmptyState set, an empty batch shows the empty-data message, which
            // RetryLoadClickListener will not reload on; a non-empty batch hides both the progress
            // box and the message.
            if (this.wallpapers.isEmpty()) {
                this.owner.controller.progressBox.setVisibility(8);
                this.owner.controller.emptyText.setVisibility(0);
                this.owner.controller.emptyText.setText(this.owner.controller.getContext()
                        .getString(R.string.empty_data_str));
            } else {
                this.owner.controller.progressBox.setVisibility(8);
                this.owner.controller.emptyText.setVisibility(8);
            }
        }
    }
}

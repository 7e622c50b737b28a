/*
 * Ends the pull-to-refresh animation and, when the callback's showEmptyState is set, swaps the
 * progress box for the error message. Its body matches ShowErrorRunnable.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import com.drarivo.suite.lockscreen.R;

class ShowErrorAfterRefreshRunnable implements Runnable {

    final CategoryPageCallback owner;

    ShowErrorAfterRefreshRunnable(final CategoryPageCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.controller.refreshListView.onRefreshComplete();
        // 8 is View.GONE and 0 is View.VISIBLE; unlike the empty-data text, the error text lets
        // RetryLoadClickListener reload on a tap.
        if (this.owner.showEmptyState) {
            this.owner.controller.progressBox.setVisibility(8);
            this.owner.controller.emptyText.setVisibility(0);
            this.owner.controller.emptyText.setText(this.owner.controller.getContext()
                    .getString(R.string.error_data_str));
        }
    }
}

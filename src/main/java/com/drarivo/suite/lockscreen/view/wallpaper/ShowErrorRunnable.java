/*
 * Ends the pull-to-refresh animation and, when the callback's showEmptyState is set, hides the
 * progress box and shows the error message.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import com.drarivo.suite.lockscreen.R;

class ShowErrorRunnable implements Runnable {

    final CategoryPageCallback owner;

    ShowErrorRunnable(final CategoryPageCallback callback) {
        super();
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.controller.refreshListView.onRefreshComplete();
        // 8 is View.GONE and 0 is View.VISIBLE; the error string is the one RetryLoadClickListener
        // lets the user retry from.
        if (this.owner.showEmptyState) {
            this.owner.controller.progressBox.setVisibility(8);
            this.owner.controller.emptyText.setVisibility(0);
            this.owner.controller.emptyText.setText(this.owner.controller.getContext()
                    .getString(R.string.error_data_str));
        }
    }
}

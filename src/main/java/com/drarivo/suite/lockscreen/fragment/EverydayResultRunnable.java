/*
 * Runnable that applies a batch of everyday wallpapers: offset 0 replaces the adapter's contents
 * and any other offset appends to them. For progress or initial loads it also resolves the
 * progress box into either the list or an empty-data message.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;

import java.util.List;

class EverydayResultRunnable implements Runnable
{
    final EverydayLoadCallback callback;
    final List wallpapers;

    EverydayResultRunnable(EverydayLoadCallback everydayLoadCallback, List list)
    {
        this.callback = everydayLoadCallback;
        this.wallpapers = list;
    }

    @Override
    public void run()
    {
        this.callback.fragment.listView.onRefreshComplete();
        // Example: a pull-down uses offset 0 and replaces the list; a pull-up passes the last
        // item's time, which is nonzero, and appends.
        if (this.callback.offset == 0L)
            this.callback.fragment.adapter.setWallpapers(this.wallpapers);
        else
            this.callback.fragment.adapter.addWallpapers(this.wallpapers);
        // initialLoad counts here as well, so a pull-down refresh (initialLoad true, showProgress
        // false) still clears a lingering progress box or empty message.
        if ((this.callback.showProgress) || (this.callback.initialLoad))
        {
            // An empty result shows the empty-data text, and the refresh click listener will not
            // retry while that text is shown.
            if (this.wallpapers.isEmpty())
            {
                this.callback.fragment.progressBox.setVisibility(8);
                this.callback.fragment.emptyText.setVisibility(0);
                this.callback.fragment.emptyText.setText(this.callback.fragment.getHostContext().getString(R.string.empty_data_str));
            }
            else
            {
                this.callback.fragment.progressBox.setVisibility(8);
                this.callback.fragment.emptyText.setVisibility(8);
            }
        }
    }
}

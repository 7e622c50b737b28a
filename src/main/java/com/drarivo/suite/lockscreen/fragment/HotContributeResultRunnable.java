/*
 * Runnable that puts a page of hot-contribute wallpapers into the adapter: page 1 replaces the
 * contents and later pages append. For requests that showed the progress box it also hides that
 * box and either reveals the list or, for an empty page, shows the empty-data text.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;

import java.util.List;

class HotContributeResultRunnable implements Runnable
{
    final HotContributeLoadCallback callback;
    final List wallpapers;

    HotContributeResultRunnable(HotContributeLoadCallback hotContributeLoadCallback, List list)
    {
        this.callback = hotContributeLoadCallback;
        this.wallpapers = list;
    }

    @Override
    public void run()
    {
        this.callback.fragment.listView.onRefreshComplete();
        // Example: a pull-down asks for page 1 and replaces; a scroll-triggered load with
        // currentPage 3 appends.
        if (this.callback.page == 1)
            this.callback.fragment.adapter.setWallpapers(this.wallpapers);
        else
            this.callback.fragment.adapter.addWallpapers(this.wallpapers);
        // Silent loads leave the progress box and the empty text as they were.
        if (this.callback.showProgress)
        {
            // An empty page shows the empty-data text, and ExploreRefreshClickListener will not
            // retry on it.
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

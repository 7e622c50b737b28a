/*
 * Applies a parsed page on the main thread. It ends the pull gesture and replaces or extends the
 * adapter's list. For loads that showed progress, it hides the progress box and shows the empty
 * message when nothing came back.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;

import java.util.List;

class ShowWallpapersRunnable2 implements Runnable {
    final ParseResponseRunnable parent;
    final List wallpapers;

    ShowWallpapersRunnable2(ParseResponseRunnable p, List list) {
        this.parent = p;
        this.wallpapers = list;
    }

    @Override
    public void run() {
        parent.callback.fragment.refreshView.onRefreshComplete();
        // Page 1 may replace the list. An empty result or an empty adapter always replaces it, but
        // with adapter first id 7 and new first id 7 the current rows stay.
        if (parent.callback.page == 1) {
            // Only replace the list when the first item differs from what is already shown.
            boolean shouldSet = wallpapers.isEmpty() || (parent.callback.fragment.adapter.getCount() > 0 ?
                    parent.callback.fragment.adapter.getWallpaper(0).getId() != ((Wallpaper)wallpapers.get(0)).getId() :
                    true);
            if (shouldSet) {
                parent.callback.fragment.adapter.setWallpapers(wallpapers);
            }
        } else {
            // Later pages are appended in arrival order.
            parent.callback.fragment.adapter.addWallpapers(wallpapers);
        }
        if (parent.callback.showProgress) {
            // The empty_data_str text set here stops HotEmptyClickListener from retrying on tap.
            if (wallpapers.isEmpty()) {
                parent.callback.fragment.progressBox.setVisibility(View.GONE);
                parent.callback.fragment.emptyText.setVisibility(View.VISIBLE);
                parent.callback.fragment.emptyText.setText(parent.callback.fragment.getHostContext().getString(R.string.empty_data_str));
            } else {
                parent.callback.fragment.progressBox.setVisibility(View.GONE);
                parent.callback.fragment.emptyText.setVisibility(View.GONE);
            }
        }
    }
}

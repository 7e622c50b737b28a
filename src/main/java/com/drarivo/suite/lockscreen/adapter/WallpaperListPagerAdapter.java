/*
 * Pager adapter with one WallpaperRandomFragment page per wallpaper in a list set from outside,
 * titled by an optional PageTitleProvider. notifyDataSetChanged records the page count, and
 * getItemPosition then answers POSITION_NONE (-2) that many times, so the pager rebuilds its pages
 * instead of keeping fragments made for the old data.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;

import com.drarivo.suite.lockscreen.fragment.WallpaperRandomFragment;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.ui.fragment.BaseFragment;
import com.drarivo.ui.pager.BasePagerAdapter;

import java.util.List;

public class WallpaperListPagerAdapter extends BasePagerAdapter {

    private List<Wallpaper> wallpapers;

    private PageTitleProvider titleProvider;

    private int pendingInvalidateCount = 0;

    public WallpaperListPagerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseFragment getItem(int position) {
        // Needs the list to be set first; the title is empty when no provider is set.
        return WallpaperRandomFragment.newInstance(position, wallpapers.get(position), titleProvider != null ? titleProvider.getTitle() : "");
    }

    @Override
    public int getCount() {
        return wallpapers == null ? 0 : wallpapers.size();
    }

    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    public void setWallpapers(List<Wallpaper> wallpapers) {
        // The list is kept by reference, so reset clears the caller's list as well.
        this.wallpapers = wallpapers;
    }

    /**
     * Any Throwable from the lookup or the cast yields null.
     */
    public WallpaperRandomFragment getFragment(int position) {
        WallpaperRandomFragment fragment = null;
        try {
            fragment = (WallpaperRandomFragment) getFragments().get(position);
        } catch (Throwable e) {

        }
        return fragment;
    }

    public void setTitleProvider(PageTitleProvider provider) {
        this.titleProvider = provider;
    }

    @Override
    public void notifyDataSetChanged() {
        // Example: with 5 wallpapers, the next 5 getItemPosition calls return -2, and later calls
        // fall back to the base result.
        pendingInvalidateCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        int resultPosition;

        // After a data change, each current page is reported as gone once
        if (pendingInvalidateCount > 0) {
            resultPosition = -2;
            pendingInvalidateCount--;
        } else {
            resultPosition = super.getItemPosition(object);
        }
        return resultPosition;
    }

    public void reset() {
        if (wallpapers != null) {
            wallpapers.clear();
        }

        notifyDataSetChanged();
    }

    public interface PageTitleProvider {
        public String getTitle();
    }
}

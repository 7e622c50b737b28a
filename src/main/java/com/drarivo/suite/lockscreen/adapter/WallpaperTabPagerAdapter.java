/*
 * Pager adapter for four fixed tabs, all built once in the constructor: a category fragment at
 * index 0, then the every-day, hot-contribute and photography fragments at 1 to 3. Callers route
 * listeners, scroll positions and scroll-to-top requests to a tab through methods that cast the
 * fragment at a fixed index, so those methods depend on the list order. getCount stays 0 until
 * refreshTabs copies the list size into pageCount. getItemPosition always reports POSITION_NONE,
 * so every notify rebuilds the pages.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.fragment.WallpaperHotContributeFragment;
import com.drarivo.suite.lockscreen.fragment.WallpaperEveryDayFragment;
import com.drarivo.suite.lockscreen.fragment.WallpaperCategoryFragment2;
import com.drarivo.suite.lockscreen.fragment.WallpaperPhotographyFragment;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks.CallbackDispatcher;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks.NameProvider;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperContentViewController;
import com.drarivo.ui.fragment.BaseFragment;
import com.drarivo.ui.pager.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WallpaperTabPagerAdapter extends BasePagerAdapter {

    /**
     * Each method below casts fragments.get(i) to the type created for index i, so this order must
     * be kept.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * Zero until refreshTabs runs, so the pager sees no tabs before that call.
     */
    private int pageCount = 0;

    public WallpaperTabPagerAdapter(Context context, WallpaperContentViewController contentController) {
        super(context);
        // The three content tabs share one content controller; the category tab gets none.
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                WallpaperCategoryFragment2 fragment = WallpaperCategoryFragment2.newInstance();
                fragments.add(fragment);
            } else if (i == 1) {
                WallpaperEveryDayFragment fragment = WallpaperEveryDayFragment.newInstance();
                fragment.setContentController(contentController);
                fragments.add(fragment);
            } else if (i == 2) {
                WallpaperHotContributeFragment fragment = WallpaperHotContributeFragment.newInstance();
                fragment.setContentController(contentController);
                fragments.add(fragment);
            } else {
                WallpaperPhotographyFragment fragment = WallpaperPhotographyFragment.newInstance();
                fragment.setContentController(contentController);
                fragments.add(fragment);
            }
        }
    }

    /**
     * Each tab takes the dispatcher through its own setter; an exception stops the remaining
     * assignments and is caught with no output.
     */
    public void setPageState(CallbackDispatcher listener) {
        if (!fragments.isEmpty()) {
            try {
                ((WallpaperCategoryFragment2) fragments.get(0)).setListener(listener);
                ((WallpaperEveryDayFragment) fragments.get(1)).setDispatcher(listener);
                ((WallpaperHotContributeFragment) fragments.get(2)).setDispatcher(listener);
                ((WallpaperPhotographyFragment) fragments.get(3)).setLongPressListener(listener);
            } catch (Throwable t) {

            }
        }
    }

    /**
     * Index 0 gets no provider; an exception stops the remaining assignments and is only printed.
     */
    public void setListener(NameProvider provider) {
        if (!fragments.isEmpty()) {
            try {
                ((WallpaperEveryDayFragment) fragments.get(1)).setNameProvider(provider);
                ((WallpaperHotContributeFragment) fragments.get(2)).setNameProvider(provider);
                ((WallpaperPhotographyFragment) fragments.get(3)).setActionListener(provider);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    /**
     * Each value is a scroll position, not a column count. They pair with the count getters, which
     * return the first visible item.
     */
    public void setColumnCounts(int firstCount, int secondCount, int thirdCount) {
        if (!fragments.isEmpty()) {
            try {
                ((WallpaperEveryDayFragment) fragments.get(1)).scrollToPosition(firstCount);
                ((WallpaperHotContributeFragment) fragments.get(2)).scrollToPosition(secondCount);
                ((WallpaperPhotographyFragment) fragments.get(3)).scrollToPosition(thirdCount);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when the lookup or call throws, which callers cannot tell apart from a real first
     * position of 0.
     */
    public int getFirstCount() {
        int count = 0;
        if (!fragments.isEmpty()) {
            try {
                count = ((WallpaperEveryDayFragment) fragments.get(1)).getFirstVisiblePosition();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return count;
    }

    public int getSecondCount() {
        int count = 0;
        if (!fragments.isEmpty()) {
            try {
                count = ((WallpaperHotContributeFragment) fragments.get(2)).getFirstVisiblePosition();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return count;
    }

    public int getThirdCount() {
        int count = 0;
        if (!fragments.isEmpty()) {
            try {
                // The photography tab reports through getFirstVisibleItem, unlike the other two
                // tabs.
                count = ((WallpaperPhotographyFragment) fragments.get(3)).getFirstVisibleItem();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return count;
    }

    @Override
    public BaseFragment getItem(int position) {
        // The position is the list index, valid from 0 to 3.
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the fragment's view is removed from the container; the fragment stays in the list
        // and getItem reuses it.
        container.removeView(((BaseFragment) object).getView());
    }

    public void refreshPage(int position) {
        int index = position;
        if (!fragments.isEmpty()) {
            try {
                // Indexes 1 and 2 pick their tab; any other value, including 0 for the category
                // tab, scrolls the photography tab.
                if (index == 1) {
                    ((WallpaperEveryDayFragment) fragments.get(1)).scrollToTop();
                } else if (index == 2) {
                    ((WallpaperHotContributeFragment) fragments.get(2)).scrollToTop();
                } else {
                    ((WallpaperPhotographyFragment) fragments.get(3)).scrollToTop();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public void refreshTabs() {
        // Example: with four fragments, pageCount becomes 4 and the notify then rebuilds every
        // page.
        this.pageCount = fragments.size();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page, so each notify removes and re-adds all of them and the
        // count set by refreshTabs takes effect.
        return -2;
    }

}

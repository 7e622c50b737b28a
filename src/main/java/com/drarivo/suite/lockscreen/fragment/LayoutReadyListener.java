/*
 * Runs after a layout pass and sizes the tab strip from measured views. The width of the
 * photography label becomes tabStep, every tab and header cell gets that width, and the strip gets
 * four of them. The every-day tab is then selected and scrolled into view. PagerInitRunnable is
 * posted next and in turn posts HideViewRunnable, so the pager is set and the progress bar hidden
 * only after these sizes are applied.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SettingsWallpaperEveryDayFragment fragment;

    LayoutReadyListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first means a later layout pass does not resize again; before Jelly Bean
        // the removal method has a different name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            fragment.headerToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            fragment.headerToolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.headerToolbar.getLayoutParams();
        params.height = fragment.photographyText.getHeight();
        fragment.headerToolbar.requestLayout();

        // The tab strip is four tabs wide
        RelativeLayout.LayoutParams tabParams = (RelativeLayout.LayoutParams) fragment.tabWidget.getLayoutParams();
        fragment.tabStep = fragment.photographyText.getWidth();
        tabParams.width = fragment.tabStep * 4;
        fragment.tabWidget.requestLayout();

        // One shared params object gives every tab label and header cell the width tabStep and the
        // full height of its parent.
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(fragment.tabStep, ViewGroup.LayoutParams.MATCH_PARENT);
        fragment.photographyText.setLayoutParams(tvParams);
        fragment.everyDayText.setLayoutParams(tvParams);
        fragment.hotContributeText.setLayoutParams(tvParams);
        fragment.categoryText.setLayoutParams(tvParams);

        fragment.headerView1.setLayoutParams(tvParams);
        fragment.headerView2.setLayoutParams(tvParams);
        fragment.headerView3.setLayoutParams(tvParams);
        fragment.headerView4.setLayoutParams(tvParams);
        fragment.headerView5.setLayoutParams(tvParams);
        fragment.headerView6.setLayoutParams(tvParams);
        fragment.headerView7.setLayoutParams(tvParams);

        fragment.selectedTabText = fragment.everyDayText;
        fragment.everyDayText.setSelected(true);
        fragment.hotContributeText.setSelected(false);
        fragment.photographyText.setSelected(false);

        // A scroll of 2 * tabStep shows the every-day tab, the same offset
        // WallpaperPageChangeListener uses for page 1.
        fragment.tabWidget.setScrollX(fragment.tabStep * 2);

        fragment.getHandler().postDelayed(new PagerInitRunnable(this), 300);
    }
}

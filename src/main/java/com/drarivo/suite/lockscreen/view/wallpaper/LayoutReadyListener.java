/*
 * Sizes the wallpaper tab bar once its first layout has happened. It takes one tab label's
 * measured size, makes the top bar as tall as that label, makes the tab strip and virtual view
 * four label widths wide, gives every label and divider that width, marks the everyday tab
 * selected, scrolls the strip to match page 1 and posts InitialSelectRunnable to finish. The width
 * is kept in controller.currentPage, which PageChangeListener later uses for every strip offset.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WallpaperContentViewController controller;

    LayoutReadyListener(WallpaperContentViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so it runs once, since the size changes below cause
        // further layouts that would call it again; before API 16 only the older
        // removeGlobalOnLayoutListener name exists.
        if(Build.VERSION.SDK_INT < 16) {
            controller.topBarView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            controller.topBarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) controller.topBarView.getLayoutParams();
        barParams.height = controller.photographyText.getHeight();
        controller.topBarView.requestLayout();
        RelativeLayout.LayoutParams tabParams = (RelativeLayout.LayoutParams) controller.tabWidget.getLayoutParams();
        controller.currentPage = controller.photographyText.getWidth();

        // Example: a label 90 px wide gives a 360 px strip and, further down, a starting scroll of
        // 180 px.
        tabParams.width = 4 * controller.currentPage;
        controller.tabWidget.requestLayout();
        RelativeLayout.LayoutParams virtualParams = (RelativeLayout.LayoutParams) controller.virtualView.getLayoutParams();
        virtualParams.width = 4 * controller.currentPage;
        controller.virtualView.requestLayout();
        // All eleven labels and dividers share this one LayoutParams instance of one label width
        // by full height.
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(controller.currentPage, ViewGroup.LayoutParams.MATCH_PARENT);
        controller.photographyText.setLayoutParams(viewParams);
        controller.everydayText.setLayoutParams(viewParams);
        controller.hotContributeText.setLayoutParams(viewParams);
        controller.categoryText.setLayoutParams(viewParams);
        controller.divider1.setLayoutParams(viewParams);
        controller.divider2.setLayoutParams(viewParams);
        controller.divider3.setLayoutParams(viewParams);
        controller.divider4.setLayoutParams(viewParams);
        controller.divider5.setLayoutParams(viewParams);
        controller.divider6.setLayoutParams(viewParams);
        controller.divider7.setLayoutParams(viewParams);
        controller.selectedText = controller.everydayText;

        controller.everydayText.setSelected(true);
        controller.hotContributeText.setSelected(false);
        controller.photographyText.setSelected(false);
        controller.tabWidget.setScrollX(controller.currentPage * 2);
        controller.handler6.postDelayed(new InitialSelectRunnable(this), 300L);
    }
}

/*
 * Runs after LayoutReadyListener's 300 ms delay to finish tab setup: it refreshes the adapter's
 * tabs, hides the progress bar and jumps to page 1 without animation.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.view.View;

class InitialSelectRunnable implements Runnable {
    final LayoutReadyListener parent;

    InitialSelectRunnable(LayoutReadyListener layoutReadyListener) {
        this.parent = layoutReadyListener;
    }

    @Override
    public void run() {
        parent.controller.pagerAdapter.refreshTabs();
        parent.controller.progressBar.setVisibility(View.GONE);
        parent.controller.viewPager.setCurrentItem(1, false);
    }
}

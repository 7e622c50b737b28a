/*
 * Touch handler for the tab label of pager page 1, the page PagerInitRunnable selects at startup.
 * The press stores the label in contentHeader for WindowTouchListener's replay. The release acts
 * on page 1 through viewPager and the adapter's scrollToHeaderSmooth.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class SecondTabTouchListener implements View.OnTouchListener {

    final SettingsWallpaperEveryDayFragment fragment;

    SecondTabTouchListener(SettingsWallpaperEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.contentHeader = view;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Rapid taps are dropped. Tapping the tab already shown scrolls its page to the header instead of
            // switching.
            if (!ClickThrottle.isRapidClick()) {
                if (fragment.viewPager.getCurrentItem() == 1) {
                    fragment.wallpaperAdapter.scrollToHeaderSmooth(1);
                } else {
                    fragment.viewPager.setCurrentItem(1);
                }
            }
        }
        // False keeps the event unconsumed, so the label's own handling also gets it.
        return false;
    }
}

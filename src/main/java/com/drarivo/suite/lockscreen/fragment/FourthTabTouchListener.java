/*
 * Touch handler for the tab label of pager page 3, the last page, whose tab sits at strip offset
 * 0. The press stores the label in contentHeader for WindowTouchListener's replay. The release
 * acts on page 3 through viewPager and the adapter's scrollToHeaderSmooth.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class FourthTabTouchListener implements View.OnTouchListener {

    final SettingsWallpaperEveryDayFragment fragment;

    FourthTabTouchListener(SettingsWallpaperEveryDayFragment fragment) {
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
                if (fragment.viewPager.getCurrentItem() == 3) {
                    fragment.wallpaperAdapter.scrollToHeaderSmooth(3);
                } else {
                    fragment.viewPager.setCurrentItem(3);
                }
            }
        }
        // False lets the label's own touch handling run as well.
        return false;
    }
}

/*
 * Scroll listener that drives the settings home header. It posts a DOWN ScrollEvent at the bottom
 * of the page. It maps the offset to a progress value that fades, shrinks and shifts the title
 * text and the lock switch, and that swaps the two shadow views.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.ScrollEvent;
import com.drarivo.ui.view.ZMScrollView;

class ParallaxScrollListener implements ZMScrollView.ScrollListener {
    final SettingsHomeFragment fragment;
    ParallaxScrollListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScroll(int x, int y, int xOld, int yOld) {
        // The bottom is reached when the viewport height plus the offset equals the height of the
        // first child.
        if (fragment.scrollView.getHeight() + y == fragment.scrollView.getChildAt(0).getHeight()) {
            BusProvider.getBus().post(new ScrollEvent(ZMScrollView.ScrollViewListener.DOWN));
        }
        // Progress is the offset divided by the gap from the top bar's bottom to the shadow's top,
        // capped at 1; with a 200 px gap, y = 100 gives 0.5.
        float pct = Math.min(1, (float) y / (fragment.topShadow.getTop() - fragment.topBar.getBottom()));
        if (pct == 1 && fragment.topShadowStable.getVisibility() != View.VISIBLE) {
            fragment.topShadowStable.setVisibility(View.VISIBLE);
            fragment.topShadow.setVisibility(View.INVISIBLE);
        } else if (pct < 1 && fragment.topShadowStable.getVisibility() != View.GONE) {
            fragment.topShadowStable.setVisibility(View.GONE);
            fragment.topShadow.setVisibility(View.VISIBLE);
        }
        // Alpha falls 1.5 times as fast as progress and stops at 0: progress 0.5 gives 0.25, and
        // from about 0.67 on it is 0.
        float alpha = Math.max(0, 1 - pct * 1.5F);
        fragment.niceLockText.setAlpha(alpha);
        fragment.lockSwitch.setAlpha(alpha);
        fragment.niceLockText.setScaleX(1 - pct);
        fragment.niceLockText.setScaleY(1 - pct);
        fragment.lockSwitch.setScaleX(1 - pct);
        fragment.lockSwitch.setScaleY(1 - pct);
        // The text moves down half as far as the shadow's top times progress, and the switch a
        // quarter as far, so the two drift at different rates.
        fragment.niceLockText.setTranslationY(fragment.topShadow.getTop() * pct / 2);
        fragment.lockSwitch.setTranslationY(fragment.topShadow.getTop() * pct / 4);
    }
}

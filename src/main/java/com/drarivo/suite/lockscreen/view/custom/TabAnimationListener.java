/*
 * Applies the tab's selected state only once its animation ends; Android also calls onAnimationEnd
 * after a cancel, so a canceled animation still applies it.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TabAnimationListener extends AnimatorListenerAdapter {
    final ViewPagerTabIndicator indicator;
    final View tab;
    final boolean selected;

    TabAnimationListener(ViewPagerTabIndicator indicator, View tab, boolean selected) {
        this.indicator = indicator;
        this.tab = tab;
        this.selected = selected;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        tab.setSelected(selected);
    }

}

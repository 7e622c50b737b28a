/*
 * Keeps the tab indicator in step with the typeface ViewPager: scroll progress moves the indicator
 * between tabs, and a settled page marks its tab selected.
 */
package com.drarivo.suite.lockscreen.activity;

import android.support.v4.view.ViewPager;

class DescriptionTypefacePageChangeListener implements ViewPager.OnPageChangeListener {
    final SettingDescriptionTypefaceActivity activity;

    DescriptionTypefacePageChangeListener(SettingDescriptionTypefaceActivity activity){

        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int curIndex = activity.viewPager.getCurrentItem();
        // With current page 2, a position of 3 gives next 3 (current + 1), while 1 or 2 is used as
        // is.
        int nextIndex = position > curIndex ? curIndex + 1 : position;
        activity.tabIndicator.scrollIndicator(curIndex, nextIndex, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabIndicator.setSelectedPosition(position);
    }
}

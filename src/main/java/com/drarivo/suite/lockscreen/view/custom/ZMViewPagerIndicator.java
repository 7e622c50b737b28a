package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A settings row lying over a ViewPager: swipes on the row move the pager. The children see only
 * the DOWN; the window replays the UP of a tap to the row (see the fragment's touch listeners).
 */
public class ZMViewPagerIndicator extends RelativeLayout {

    private ViewPager viewPager;

    public ZMViewPagerIndicator(Context context) {
        super(context);
    }

    public ZMViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (viewPager == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            super.dispatchTouchEvent(ev);
        }
        viewPager.onTouchEvent(ev);
        return true;
    }
}

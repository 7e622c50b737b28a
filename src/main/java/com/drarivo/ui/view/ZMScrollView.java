/*
 * ScrollView that reports every scroll change to a ScrollListener and reports the vertical
 * direction only when it flips. onScrollChanged compares the new and old scrollY: a rise is UP and
 * a fall is DOWN. The last reported direction is kept, so repeated moves the same way stay silent.
 */
package com.drarivo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动位置与滚动方向的 ScrollView
 * 内容向上移动（scrollY 增大）为 UP，向下为 DOWN；方向变化时才回调
 */
public class ZMScrollView extends ScrollView {

    public enum ScrollViewListener {
        UP, DOWN
    }

    public interface ScrollListener {
        void onScroll(int x, int y, int xOld, int yOld);
    }

    public interface ScrollStateChangedListener {
        void onScrollStateChanged(ScrollViewListener direction);
    }

    private ScrollListener scrollListener;
    private ScrollStateChangedListener directionListener;
    /**
     * Null until the first vertical move, so that first move is always reported.
     */
    private ScrollViewListener direction;

    public ZMScrollView(Context context) {
        super(context);
    }

    public ZMScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setOnScrollDirectionChangedListener(ScrollStateChangedListener listener) {
        this.directionListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
        // Purely horizontal changes leave the direction alone. E.g. 100 to 120 reports UP; 120 to
        // 90 then reports DOWN.
        if (t != oldt) {
            ScrollViewListener newDirection = t > oldt ? ScrollViewListener.UP : ScrollViewListener.DOWN;
            if (newDirection != direction) {
                direction = newDirection;
                if (directionListener != null) {
                    directionListener.onScrollStateChanged(newDirection);
                }
            }
        }
    }
}

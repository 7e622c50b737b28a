package com.drarivo.suite.lockscreen.view.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs over a ViewPager, with a line under the current tab that follows the
 * pager's scrolling. The selected tab is fully opaque, the others dimmed.
 */
public class ViewPagerTabIndicator extends LinearLayout {

    private static final float UNSELECTED_ALPHA = 0.6f;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int lineHeight;

    private final List<TabItem> tabs = new ArrayList<TabItem>();

    /** Position of the line in tabs, e.g. 1.5 is halfway between the second and third tab. */
    private float linePosition;

    public ViewPagerTabIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setLineHeight(int height) {
        lineHeight = height;
        invalidate();
    }

    /**
     * Replaces the tabs; the first one is selected.
     */
    public void setTabs(List<TabItem> items) {
        removeAllViews();
        tabs.clear();
        tabs.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            View tab = items.get(i).tabView;
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tab.setSelected(i == 0);
            tab.setAlpha(i == 0 ? 1f : UNSELECTED_ALPHA);
        }
        linePosition = 0;
        invalidate();
    }

    /**
     * Moves the line between two tabs while the pager scrolls; offset runs from 0 to 1 from the
     * left one of the two, as the pager reports it.
     */
    public void scrollIndicator(int from, int to, float offset) {
        linePosition = Math.min(from, to) + offset;
        invalidate();
    }

    public void setSelectedPosition(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            View tab = tabs.get(i).tabView;
            boolean selected = i == position;
            ObjectAnimator fade = ObjectAnimator.ofFloat(tab, "alpha", tab.getAlpha(), selected ? 1f : UNSELECTED_ALPHA);
            fade.setDuration(200);
            fade.addListener(new TabAnimationListener(this, tab, selected));
            fade.start();
        }
        linePosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.isEmpty() || lineHeight <= 0) {
            return;
        }
        float tabWidth = getWidth() / (float) tabs.size();
        float left = linePosition * tabWidth;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), linePaint);
    }

    /**
     * One tab: the view shown in the row.
     */
    public static class TabItem {

        public final View tabView;

        public TabItem(View tabView) {
            this.tabView = tabView;
        }
    }
}

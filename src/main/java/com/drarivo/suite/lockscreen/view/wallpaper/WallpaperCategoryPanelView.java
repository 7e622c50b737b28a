/*
 * Swipe panel whose left side is as wide as the screen and holds an empty-state view, inflated
 * from a fixed layout instead of getLeftRes. initViews sets both widths to the screen width, and
 * initListeners replaces the base version without calling it. Because hasRightPanel stays false,
 * initListeners zeroes rightWidth, so drags are clamped to [-leftWidth, 0].
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.R;

public abstract class WallpaperCategoryPanelView extends BaseSwipePanelView {

    protected View emptyView;

    protected String title;

    public WallpaperCategoryPanelView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public WallpaperCategoryPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperCategoryPanelView(Context context) {
        super(context);
    }

    @Override
    protected boolean hasLeftPanel() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The screen width comes from super.initViews, so that call must run first.
        rightWidth = leftWidth = screenWidth;
        title = toString();
    }

    @Override
    protected void initListeners() {
        if (!hasLeftPanel()) {
            leftWidth = 0;
        }
        if (!hasRightPanel()) {
            rightWidth = 0;
        }

        // The whole inflated layout is added, while emptyView keeps a handle on the inner view
        // with the matching id.
        View child = LayoutInflater.from(getContext()).inflate(R.layout.wallpaper_category_detail_empty_view_controller, null);
        emptyView = child.findViewById(R.id.wallpaper_category_detail_empty_view_controller);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) child
                .getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(leftWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = leftWidth;
        // Same placement as a base left panel: fully off the left edge until scrollX goes
        // negative.
        params.leftMargin = -params.width;
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(child, params);
    }
}

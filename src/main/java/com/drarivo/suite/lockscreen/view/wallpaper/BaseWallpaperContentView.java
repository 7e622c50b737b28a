/*
 * Abstract swipe-panel content view that sizes its side panels to the screen width and places an
 * inflated empty view just past the left edge of the content. initViews sets both panel widths and
 * a label. initListeners depends on those widths already being set: it zeroes each side the
 * subclass disallows, then adds the empty view sized to the left width.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.R;

public abstract  class BaseWallpaperContentView extends BaseSwipePanelView implements BaseSwipePanelView.OnMyScrollListener {

    public BaseWallpaperContentView(Context context) {
        super(context);
    }

    public BaseWallpaperContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWallpaperContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean hasLeftPanel() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both sides start at screenWidth. initListeners zeroes any side that is not allowed.
        leftWidth = screenWidth;
        rightWidth = screenWidth;

        // The label is the instance's toString text, so unless a subclass overrides toString it
        // carries the class name and identity hash.
        label = this.toString();
    }

    @Override
    protected void initListeners() {
        if (!hasLeftPanel()) {
            leftWidth = 0;
        }
        if (!hasRightPanel()) {
            rightWidth = 0;
        }
        // Inflating with a null parent leaves the inflated root without layout parameters, so the
        // null check below supplies fresh FrameLayout parameters.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.wallpaper_content_empty_view_controller, null);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(leftWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // Example: with leftWidth 0 the view has zero width and zero margin.
        layoutParams.width = leftWidth;
        // 空白视图放在内容左侧之外
        layoutParams.leftMargin = -layoutParams.width;
        // Left gravity makes the negative margin count from the left edge. Example: with
        // screenWidth 1080 and a left panel, the width is 1080 and leftMargin is -1080, so the
        // view fills the band just left of x = 0.
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        addView(emptyView, layoutParams);
    }

    @Override
    protected void initData() {

    }

    protected View emptyView;
    protected String label;
}

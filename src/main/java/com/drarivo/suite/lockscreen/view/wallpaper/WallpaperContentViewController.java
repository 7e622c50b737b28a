/*
 * Runs the main wallpaper browser: a ViewPager fed by WallpaperTabPagerAdapter, a header of four
 * tab labels where the selected one is shown at full scale, and app and contribute buttons.
 * initViews creates the adapter and handler, initListeners inflates the layout, binds the pager,
 * shrinks three labels to 0.85 and fades the header in over 500 ms, and initData wires the
 * buttons, tab areas and page-change listener. Swipes of the panel fade its content and are passed
 * on to contentScrollListener, while wallpaper selections go out through imageUpListener.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.WallpaperTabPagerAdapter;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.controller.WallpaperRootController;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialogView;
import com.drarivo.suite.lockscreen.view.custom.ZMButton;

public class WallpaperContentViewController extends BaseWallpaperContentView implements BaseSwipePanelView.OnMyScrollListener {

    private View contentView;
    ProgressBar progressBar;
    WallpaperViewPager viewPager;

    TextView photographyText;
    TextView hotContributeText;
    TextView everydayText;
    TextView categoryText;

    View topBarView;
    View virtualView;
    View backImage;
    private View appActionView;
    private ZMButton appButton;
    private ZMButton contributeButton;

    private View categoryVirtualView;
    private View everydayVirtualView;
    private View hotContributeVirtualView;
    private View photographyVirtualView;

    WallpaperTabWidget tabWidget;
    View divider1, divider2, divider3, divider4, divider5, divider6, divider7;

    /**
     * Label currently at full scale; it is null until the first select call, which then only
     * updates selection states because animateScaleSwap skips a null old view.
     */
    TextView selectedText;

    /**
     * Scroll step for the tab strip: category goes to 3x, everyday to 2x, hot contribute to 1x and
     * photography to 0, so with currentPage 100 the targets are 300, 200, 100 and 0.
     */
    int currentPage;

    public BaseSwipePanelView.OnMyScrollListener contentScrollListener;

    WallpaperTabPagerAdapter pagerAdapter;
    private WallpaperRootController.WallpaperSelectListener imageUpListener;
    WallpaperRootController.DoneCallback contributeListener;
    /**
     * Set by onScrolled to whether the panel has moved at least leftWidth.
     */
    private boolean fullyScrolled;

    Handler handler6;

    ConfirmDialogView contentRefresher;

    public WallpaperContentViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public WallpaperContentViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public WallpaperContentViewController(Context context) {
        super(context);
    }

    @Override
    protected float getOvershoot() {
        return 1.5f;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter must exist before initListeners hands it to the pager, and the listener
        // setters that reach pagerAdapter need initViews to have run first.
        pagerAdapter = new WallpaperTabPagerAdapter(getContext(), this);
        handler6 = new Handler();
    }

    /**
     * 注册用于下载的壁纸点击事件监听器
     */
    public void setOnDownloadingListener(WallpaperCallbacks.NameProvider listener) {
        this.pagerAdapter.setListener(listener);
    }

    /**
     * 注册点击事件
     */
    public void setOnPageItemClickListener(WallpaperCallbacks.CallbackDispatcher receiver) {
        this.pagerAdapter.setPageState(receiver);
    }

    /**
     * A browser closed through the back button was scrolled off to the left; showing it again
     * starts from the centre.
     */
    public void onShow() {
        scrollTo(0, 0);
    }

    public void loadTab(int everydaySelection, int hotContributeSelection, int photographySelection) {
        // The three values are stored as the adapter's first, second and third counts, and the
        // getters below read them back in that same order.
        pagerAdapter.setColumnCounts(everydaySelection, hotContributeSelection, photographySelection);
    }

    public void setOnContributeListener(WallpaperRootController.DoneCallback doneCallback) {
        this.contributeListener = doneCallback;
    }

    public int getEverydaySelection() {
        return pagerAdapter.getFirstCount();
    }

    public int getHotContributeSelection() {
        return pagerAdapter.getSecondCount();
    }

    public int getPhotographySelection() {
        return pagerAdapter.getThirdCount();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Inflated with this panel as root, so view is the panel itself and the lookups search its
        // children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wallpaper_content_view_controller, this);

        contentView = view.findViewById(R.id.wallpaper_content_view_controller_id);
        viewPager = (WallpaperViewPager) view.findViewById(R.id.wallpaper_view_pager_id);

        viewPager.setAdapter(pagerAdapter);
        // Up to four pages on each side of the current one are kept alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);

        appButton = (ZMButton) view.findViewById(R.id.btn_wallpaper_app_btn);
        contributeButton = (ZMButton) view.findViewById(R.id.btn_wallpaper_contribute);

        appActionView = view.findViewById(R.id.btn_wallpaper_app_action);

        progressBar = (ProgressBar) view.findViewById(R.id.wallpaper_content_progress_bar);
        progressBar.setVisibility(VISIBLE);

        backImage = view.findViewById(R.id.wallpaper_content_header_back_img);
        topBarView = view.findViewById(R.id.wallpaper_content_header_top_bar_box);
        virtualView = view.findViewById(R.id.wallpaper_content_header_virtual_box);
        categoryText = (TextView) view.findViewById(R.id.wallpaper_content_header_category_text);
        everydayText = (TextView) view.findViewById(R.id.wallpaper_content_header_every_day_text);
        hotContributeText = (TextView) view.findViewById(R.id.wallpaper_content_header_hot_contribute_text);
        photographyText = (TextView) view.findViewById(R.id.wallpaper_content_header_photo_graphy_text);

        categoryVirtualView = view.findViewById(R.id.wallpaper_content_header_virtual_category_view);
        everydayVirtualView = view.findViewById(R.id.wallpaper_content_header_virtual_everyday_view);
        hotContributeVirtualView = view.findViewById(R.id.wallpaper_content_header_virtual_hotcontribute_view);
        photographyVirtualView = view.findViewById(R.id.wallpaper_content_header_virtual_photography_view);

        tabWidget = (WallpaperTabWidget) view.findViewById(R.id.wallpaper_content_header_tab_widget);

        divider1 = view.findViewById(R.id.wallpaper_content_header_view1);
        divider2 = view.findViewById(R.id.wallpaper_content_header_view2);
        divider3 = view.findViewById(R.id.wallpaper_content_header_view3);
        divider4 = view.findViewById(R.id.wallpaper_content_header_view4);
        divider5 = view.findViewById(R.id.wallpaper_content_header_view5);
        divider6 = view.findViewById(R.id.wallpaper_content_header_view6);
        divider7 = view.findViewById(R.id.wallpaper_content_header_view7);

        this.setOnMyScrollListener(this);

        AnimatorSet animatorSet = new AnimatorSet();
        // Only the top bar and back image are set to alpha 0 here; everydayText is left at its
        // normal scale while the other three labels are shrunk.
        topBarView.setAlpha(0);
        backImage.setAlpha(0);
        resetScale(hotContributeText, photographyText, categoryText);

        // Each animator has an explicit start value, so appActionView is also set to alpha 0 when
        // the set starts, even though its alpha is not changed above.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(topBarView, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(backImage, "alpha", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(appActionView, "alpha", 0.0f, 1.0f)
        );
        animatorSet.setDuration(500);
        animatorSet.addListener(new HeaderFadeInListener(this));
        animatorSet.start();
    }

    @Override
    protected void initData() {
        super.initData();
        appButton.setOnClickListener(new DownloadClickListener(this));
        contributeButton.setOnClickListener(new ContributeClickListener(this));

        // The global layout listener fires once the view tree has been laid out, when the top bar
        // has its measured size.
        topBarView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        backImage.setOnClickListener(new RefreshClickListener(this));

        // Category, everyday, hot contribute and photography areas map in order to the First,
        // Second, Third and Last tab listeners.
        categoryVirtualView.setOnClickListener(new FirstTabClickListener(this));
        everydayVirtualView.setOnClickListener(new SecondTabClickListener(this));
        hotContributeVirtualView.setOnClickListener(new ThirdTabClickListener(this));
        photographyVirtualView.setOnClickListener(new LastTabClickListener(this));

    }

    /**
     * Marks only categoryText as selected and optionally scrolls the strip; a repeat call for the
     * same tab skips the scale swap because selectedText already matches.
     */
    void selectCategoryTab(boolean animated) {
        if (animated) {
            tabWidget.smoothScrollTo(currentPage * 3, 300);
        }
        categoryText.setSelected(true);
        everydayText.setSelected(false);
        hotContributeText.setSelected(false);
        photographyText.setSelected(false);
        if (selectedText != categoryText) {
            animateScaleSwap(selectedText, categoryText, 300);

            selectedText = categoryText;
        }
    }

    final void selectEverydayTab(boolean animated) {
        if (animated) {
            tabWidget.smoothScrollTo(currentPage * 2, 300);
        }
        categoryText.setSelected(false);
        everydayText.setSelected(true);
        hotContributeText.setSelected(false);
        photographyText.setSelected(false);
        if (selectedText != everydayText) {
            animateScaleSwap(selectedText, everydayText, 300);

            selectedText = everydayText;
        }
    }

    final void selectHotContributeTab(boolean animated) {
        if (animated) {
            tabWidget.smoothScrollTo(currentPage, 300);
        }
        categoryText.setSelected(false);
        everydayText.setSelected(false);
        hotContributeText.setSelected(true);
        photographyText.setSelected(false);
        if (selectedText != hotContributeText) {
            animateScaleSwap(selectedText, hotContributeText, 300);

            selectedText = hotContributeText;
        }
    }

    /**
     * Unlike the other tabs, photography scrolls to 0 whatever currentPage is.
     */
    final void selectPhotographyTab(boolean animated) {
        if (animated) {
            tabWidget.smoothScrollTo(0, 300);
        }
        categoryText.setSelected(false);
        everydayText.setSelected(false);
        hotContributeText.setSelected(false);
        photographyText.setSelected(true);
        if (selectedText != photographyText) {
            animateScaleSwap(selectedText, photographyText, 300);

            selectedText = photographyText;
        }
    }

    /**
     * Scales all three labels to 0.85 only if none is null; otherwise it leaves every label as it
     * is.
     */
    private void resetScale(TextView selectedText, TextView newSelectedText, TextView nextNewSelectedText) {
        if (selectedText != null && newSelectedText != null && nextNewSelectedText != null) {
            selectedText.setScaleX(0.85f);
            selectedText.setScaleY(0.85f);

            newSelectedText.setScaleX(0.85f);
            newSelectedText.setScaleY(0.85f);

            nextNewSelectedText.setScaleX(0.85f);
            nextNewSelectedText.setScaleY(0.85f);
        }
    }

    /**
     * The old label shrinks from 1.0 to 0.85 while the new one grows from 0.85 to 1.0 over the
     * given duration; a null on either side skips the animation entirely.
     */
    private void animateScaleSwap(TextView oldView, TextView newView, int duration) {
        if (oldView != null && newView != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(oldView, "ScaleX", 1.0f, 0.85f),
                    ObjectAnimator.ofFloat(oldView, "ScaleY", 1.0f, 0.85f),
                    ObjectAnimator.ofFloat(newView, "ScaleX", 0.85f, 1.0f),
                    ObjectAnimator.ofFloat(newView, "ScaleY", 0.85f, 1.0f)
            );
            animatorSet.setDuration(duration);
            animatorSet.start();
        }
    }

    @Override
    public void onEdgeChanged(boolean isFinished) {
    }

    @Override
    public void onScrolled(int distance) {
        // The content fades 1.5 times as fast as the swipe: distance -100 with leftWidth 300 gives
        // r 0.333 and alpha 0.5.
        float r = Math.abs(distance * 1.0f / leftWidth);
        float alpha = 1.0f - Math.abs((r) * 1.5f);
        // Clamped to 0..1, so from two thirds of leftWidth onward the content stays fully
        // transparent instead of going negative.
        alpha = Math.max(0f, Math.min(1.0f, alpha));
        if (contentView != null) {
            contentView.setAlpha(alpha);
        }

        if (Math.abs(distance) >= leftWidth) {
            fullyScrolled = true;
        } else {
            fullyScrolled = false;
        }
        // The raw distance is passed on after the local fade and flag update.
        if (contentScrollListener != null) {
            contentScrollListener.onScrolled(distance);
        }
    }

    public void setContentMyScrollListener(BaseSwipePanelView.OnMyScrollListener myScrollListener) {
        this.contentScrollListener = myScrollListener;
    }

    /**
     * Does nothing when no listener is set; otherwise the wallpaper and callback are passed
     * through unchanged.
     */
    public void notifyImageClick(Wallpaper image, WallpaperCallbacks.ResultCallback callback) {
        if (imageUpListener != null) {
            imageUpListener.onWallpaperSelected(image, callback);
        }
    }

    public void setOnImageUpListener(WallpaperRootController.WallpaperSelectListener imageUpListener) {
        this.imageUpListener = imageUpListener;
    }

    /**
     * Only dismisses contentRefresher when one is held; without it the call has no effect.
     */
    public void refreshContent() {
        if (contentRefresher != null) {
            contentRefresher.dismiss();
        }
    }
}

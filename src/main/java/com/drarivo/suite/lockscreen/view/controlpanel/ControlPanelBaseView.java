/*
 * Hosts a lock-screen control panel: each constructor runs init, which inflates a scrollable touch
 * view and a hidden close overlay, builds the guide bottom view and wires the scroll and close
 * listeners. Scroll events pass from the touch view through PanelScrollListener to the controller,
 * the bottom view and the subclass's onScrolled. Panel callbacks are relayed to the MenuContract
 * listener. A subclass must assign controller before bindListeners and bindCloseButton dereference
 * it.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.controlpanel.ControlPanelFragment;
import com.drarivo.suite.lockscreen.fragment.controlpanel.ControlPanelGuideManager;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.controller.DismissableController;
import com.drarivo.suite.lockscreen.view.custom.MenuContract;

public abstract class ControlPanelBaseView extends FrameLayout implements ControlPanelFragment.PanelListener {

    /**
     * The no-argument constructor binds this handler to the constructing thread's looper;
     * PanelScrollListener posts its delayed hide check here.
     */
    Handler handler = new Handler();

    public ControlPanelGuideManager bottomView;

    protected ControlPanelFragment controller;

    /**
     * Set in init before preInit, so subclass overrides of preInit can already read it.
     */
    protected int screenHeight;

    ControlPanelTouchView touchView;

    RelativeLayout closeView;
    private ImageView closeButton;
    /**
     * Null until set and again after release; every call made on it checks for null first.
     */
    MenuContract operateListener;

    public void setOperateLockScreenViewListener(MenuContract listener) {
        operateListener = listener;
        if (controller != null) {
            controller.setFlashlightController(operateListener);
        }
    }

    public ControlPanelBaseView(Context context) {
        super(context);
        init();
    }

    public ControlPanelBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlPanelBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void preInit() {
    }

    /**
     * These hooks run from the constructor, before any subclass field initializers. initBottomView
     * must come after inflation because it binds listeners on touchView.
     */
    protected void init() {
        screenHeight = DisplayUtils.getScreenHeight(getContext());
        preInit();

        View touchLayout = View.inflate(getContext(), R.layout.keyguard_control_panel_real_view, null);

        touchView = (ControlPanelTouchView) touchLayout.findViewById(R.id.control_panel_touch_view);

        addView(touchLayout);

        View closeLayout = View.inflate(getContext(), R.layout.keyguard_control_panel_close_view, null);

        closeView = (RelativeLayout) closeLayout.findViewById(R.id.control_panel_close_view);
        closeView.setAlpha(0);
        closeView.setVisibility(View.GONE);

        closeButton = (ImageView) closeLayout.findViewById(R.id.control_panel_close_click_view);

        addView(closeLayout);

        initBottomView();
        bindCloseButton();
    }

    protected void initContent() {
    }

    /**
     * controller is used without a null check, so it must be assigned by initContent or earlier.
     */
    private void bindListeners() {
        controller.setTouchListener(new PanelTouchCallback(this));
        touchView.setOnControlPanelScrollListener(new PanelScrollListener(this));
    }

    protected void initBottomView() {
        bottomView = ControlPanelGuideManager.create(LayoutInflater.from(getContext()), null);
        initContent();
        bindListeners();
        touchView.postDelayed(new ContentSetupTask(this), 300);

    }

    protected void bindCloseButton() {
        // Registers this view as the controller's PanelListener, so the controller can reach the
        // overrides below.
        controller.setPanelListener(this);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    public void updateScroll(boolean useAnimation, boolean toOpen, float velocity) {
        touchView.settle(useAnimation, toOpen, velocity);
    }

    public void scrollTo(int scrollY) {
        touchView.scrollWithDamping(scrollY);
    }

    public abstract void onScrolled(int top, boolean toOpen);

    public boolean isOpened() {
        return touchView.isScrolled();
    }

    public void startIntent(Intent intent) {
        if (controller != null) {
            controller.handleStateIntent(intent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        if (controller != null) {
            controller.onStop();
            controller.onDestroy();
        }

        if (bottomView != null) {
            bottomView.onStop();
            bottomView.onDestroy();
        }
    }

    public void collapse() {
        if (touchView != null) {
            touchView.animateClose();
        }
    }

    public void expand() {
        if (touchView != null) {
            touchView.resetScroll();
        }
    }

    public void pauseBottomView() {
        if (bottomView != null) {
            bottomView.showShadow();
        }
    }

    /**
     * Returns |scrollY| divided by wallpaperRow plus firstRow: with rows 100 and 200 and scrollY
     * -150, the result is 0.5. It returns 1 without a controller or touch view. A total of 0
     * yields Infinity, or NaN when scrollY is also 0.
     */
    public float getScrollYWithPercent() {
        if (controller == null || touchView == null) {
            return 1;
        }

        float totalHeight = controller.getWallpaperRow() + controller.getFirstRow();
        return 1f * Math.abs(touchView.getScrollY()) / totalHeight;
    }

    public void onPause() {
        if (controller != null) {
            controller.onBoosterClick();
        }
    }

    @Override
    public void onLaunchIntent(Intent intent) {
        // Without a password, the activity starts 360 ms later. Otherwise the panel turns
        // transparent and an ExitAnimationCallback on operateListener starts the activity in
        // onProceed and restores alpha in onDismissed.
        if (!LockPolicyUtils.isPasswordRequired()) {
            getHandler().postDelayed(new StartActivityTask(this, intent), 360);
        } else {
            DismissableController.DismissListener callback = new ExitAnimationCallback(this, intent);
            if (getVisibility() == View.VISIBLE) {
                setAlpha(0);
            }
            if (operateListener != null) {
                operateListener.setCallback(callback);
            }
        }
    }

    @Override
    public void onSlide(float scrollHeight) {
        // Progress is forwarded only while the panel is visible; a hidden panel reports 0.
        if (operateListener != null && getVisibility() == View.VISIBLE) {
            operateListener.setProgress(scrollHeight);
        } else if (operateListener != null) {
            operateListener.setProgress(0);
        }
    }

    @Override
    public void onDismiss() {
        // Alpha hides the panel at once; at the end of the close animation, HideAnimationListener
        // restores alpha to 1 and sets INVISIBLE.
        setAlpha(0);
        if (touchView != null) {
            touchView.animateCloseWithListener(new HideAnimationListener(this));
        }
    }

    public void setTouchEnabled(boolean enabled) {
        // The mapping is inverted: enabling touch calls setExpanded(false), and disabling it calls
        // setExpanded(true); PanelScrollListener disables it at top 0 or less.
        if (enabled) {
            if (operateListener != null) {
                operateListener.setExpanded(false);
            }
        } else {
            if (operateListener != null) {
                operateListener.setExpanded(true);
            }
        }
    }

    @Override
    public void onExpand() {
        if (operateListener != null) {
            operateListener.expand();
        }
    }

    @Override
    public void onCollapse() {
        if (operateListener != null) {
            operateListener.close();
        }
    }

    @Override
    public String getPlayingMusicPackageName() {
        if (operateListener != null) {
            return operateListener.getStateName();
        }
        return null;
    }

    /**
     * Returns false only when the scroll is idle and its magnitude equals wallpaperRow plus
     * firstRow exactly or reaches wallpaperRow plus secondRow. With rows 100, 200 and 400, an idle
     * 300 or 500 gives false, while 350, or 300 mid-scroll, gives true. Needs non-null controller
     * and touchView.
     */
    public boolean isPanelClosed() {
        float wallpaperRow = controller.getWallpaperRow();
        float firstRow = controller.getFirstRow();
        float secondRow = controller.getSecondRow();

        float scrollY = Math.abs(touchView.getScrollY());

        boolean closed = Math.abs(scrollY) == wallpaperRow + firstRow || Math.abs(scrollY) >= wallpaperRow + secondRow;


        return !(closed && touchView.isScrollIdle());
    }

    /**
     * Both fades share this animator, so while either runs, the other fade call returns without
     * effect.
     */
    private ObjectAnimator alphaAnimator;

    protected void fadeInCloseView() {
        if (controller == null) {
            return;
        }
        if (!controller.isPanelOpaque() || alphaAnimator != null && alphaAnimator.isRunning()) {
            return;
        }
        if (closeView != null && closeView.getAlpha() >= 0.99f) {
            closeView.setAlpha(1);
            closeView.setVisibility(View.VISIBLE);
        } else {
            // The overlay becomes visible at once, so the 250 ms fade from 0 to 1 can be seen.
            alphaAnimator = ObjectAnimator.ofFloat(closeView, "alpha", 0, 1);
            alphaAnimator.setDuration(250);
            alphaAnimator.start();
            closeView.setVisibility(View.VISIBLE);
        }
    }

    protected void fadeOutCloseView() {
        if (controller == null) {
            return;
        }
        if (!controller.isPanelOpaque() || alphaAnimator != null && alphaAnimator.isRunning()) {
            return;
        }
        if (closeView != null && closeView.getAlpha() <= 0.01f) {
            closeView.setAlpha(0);
            closeView.setVisibility(View.GONE);
        } else {
            alphaAnimator = ObjectAnimator.ofFloat(closeView, "alpha", 1, 0);
            alphaAnimator.setDuration(250);
            // Visibility drops to GONE only when the fade ends, through CloseViewHideListener.
            alphaAnimator.addListener(new CloseViewHideListener(this));
            alphaAnimator.start();
        }
    }

    /**
     * Notifies the controller first, then drops the operate listener so that later callbacks and
     * posted tasks skip it.
     */
    public void release() {
        if (controller != null) {
            controller.onPanelShown();
        }
        operateListener = null;
    }

    public boolean isScrolling() {
        if (touchView != null) {
            return touchView.isScrollable();
        }
        return false;
    }
}

/*
 * Builds and runs a lock-screen news panel. The first show inflates a layout with a flip clock,
 * labels and four card boxes, creates the card products through ProductFactory, and loads them
 * through callback objects; every show then adds the root to the host's container if it has no
 * parent. A main-looper handler runs delayed pull-refresh completion and the pull-down guide
 * animation. Hiding slides and fades the root out, and the animating flag, set by animator
 * listeners, lets only one hide animation start at a time. Password-gated actions go through a
 * LockScreenController overlay whose dismiss callbacks fade the panel back in unless
 * pendingRedPacket says a red-packet view took over.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.logic.niceapp.NiceAppDownloadSkipper;
import com.drarivo.suite.lockscreen.LockScreenController.ObserveType;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.view.custom.ClockView;
import com.drarivo.suite.lockscreen.view.custom.FlipClockView;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.suite.lockscreen.view.lockerNews.b.NewsContainer;
import com.drarivo.suite.lockscreen.view.lockerNews.b.ProductFactory;
import com.drarivo.suite.lockscreen.view.lockerNews.product.AdProduct;
import com.drarivo.suite.lockscreen.view.lockerNews.product.NewsProduct;
import com.drarivo.suite.lockscreen.view.lockerNews.product.NiceAppProductCard;
import com.drarivo.suite.lockscreen.view.lockerNews.product.WallpaperLoader;
import com.drarivo.suite.lockscreen.view.lockerNews.product.WxAdProduct;

import java.util.Locale;

public class LockerNewsController extends BaseViewController implements SwipeRefreshLayout.OnRefreshListener, NewsContainer {

    /**
     * Null until the first show; afterwards it is kept and reused, and whether it is showing
     * depends only on it having a parent.
     */
    View rootView;

    /**
     * Created lazily by showOverlay and then reused with a new dismiss listener each time.
     */
    LockScreenController overlayController;
    private RedPacketViewController redPacketController;


    private WallpaperLoader wallpaperController;
    FrameLayout wallpaperBox;

    private NewsProduct niceAppController;
    RelativeLayout niceAppBox;

    private NiceAppProductCard jokeController;
    RelativeLayout jokeBox;

    WxAdProduct zhiHuController;
    RelativeLayout zhiHuBox;

    private AdProduct adController;
    RelativeLayout adBox;

    RelativeLayout topBarBox;
    private ImageView backgroundImage;

    SwipeRefreshLayout refreshLayout;


    private FlipClockView timeClock;
    private ClockView amPmClock;
    private ClockView weekClock;

    private ImageView spinnerImage;

    ViewGroup pullDownBox;

    /**
     * Computed in initControllers and applied to the card boxes in inflateLayout, so
     * initControllers must run first.
     */
    private int leftCardWidth;
    private int rightCardWidth;

    private NiceAppDownloadSkipper downloadManager;



    /**
     * Set and cleared by RemoveViewAnimatorListener and DetachAnimationListener; hide does nothing
     * while it is true.
     */
    boolean animating;

    /**
     * Negative screen width, for example -1080, used as the off-screen X offset for both slide-in
     * and slide-out.
     */
    int slideDistance;

    /**
     * Set when a red packet arrives while the overlay is up; the overlay's dismiss callback clears
     * it and then skips fading the panel back in.
     */
    boolean pendingRedPacket;

    /**
     * Bound to the main looper so delayed messages run on the UI thread.
     */
    Handler handler = new LockerNewsHandler(this, Looper.getMainLooper());

    private int guideHeight;


    /**
     * Starts from the stored guide setting and becomes true on any pull refresh, after which
     * showPullHint no longer shows the guide for this instance.
     */
    private boolean pullRefreshing;

    /**
     * Filled on a background thread by NiceAppInfoLoadTask; null until that finishes, or if
     * loading fails.
     */
    NiceAppInfo niceAppInfo;


    public LockerNewsController(LockScreenHost host) {
        super(host);
    }

    @Override
    public void show() {

        // Runs on every call, so the ad is exposed and the hint re-armed even when the panel is
        // already showing.
        prepareShow();

        if (!isShowing()) {

            getContainer().addView(rootView, getLayoutParams());
            getHost().addView(this);
            // Focus is needed for the back-key listener on the root to receive keys.
            rootView.requestFocus();

            if (listener != null) {
                listener.onShown(rootView);
            }

        }
    }


    /**
     * The order matters: the widths from initControllers are used by inflateLayout, and
     * inflateLayout creates the views that bindListeners and loadCards use.
     */
    private void prepareShow() {

        if (rootView == null) {

            initControllers();

            inflateLayout();

            bindListeners();

            loadCards();
        }

        adController.exposeAd();
        showPullHint();

        MobclickAgent.onEvent(getContext(), "LockerNewsEnter");

    }


    private void initControllers() {

        pendingRedPacket = false;
        slideDistance = -DisplayUtils.getScreenWidth(getContext());

        ProductFactory factory = new ProductFactory(getContext());
        wallpaperController = (WallpaperLoader) factory.createProduct(WallpaperLoader.class);
        wallpaperController.setListener(this);

        jokeController = (NiceAppProductCard) factory.createProduct(NiceAppProductCard.class);
        jokeController.setListener(this);

        niceAppController = (NewsProduct) factory.createProduct(NewsProduct.class);
        niceAppController.setContainer(this);


        zhiHuController = (WxAdProduct) factory.createProduct(WxAdProduct.class);
        zhiHuController.setListener(this);

        adController = (AdProduct) factory.createProduct(AdProduct.class);
        adController.setIntentHandler(this);

        guideHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.locker_news_guide_height);
        pullRefreshing = AppSettings2.isLockerNewsPullDownGuide();

        // Screen width minus two card margins and one divider. For example, 1080 - 2*24 - 12 =
        // 1020, which gives 546 and 473 pixels after truncation; one pixel is lost to rounding.
        int leftWidth = DisplayUtils.getScreenWidth(getContext()) - 2 * getContext().getResources().getDimensionPixelOffset(R.dimen.locker_news_card_margin)
                - getContext().getResources().getDimensionPixelOffset(R.dimen.locker_news_card_divider);
        leftCardWidth = (int) (leftWidth * 0.53614455f);
        rightCardWidth = (int) (leftWidth * 0.46385542f);

        // Runs asynchronously, so niceAppInfo can still be null when the cards first load.
        loadNiceAppInfo();
    }

    private void loadNiceAppInfo() {
        new NiceAppInfoLoadTask(this).execute();
    }


    private void inflateLayout() {
        rootView = View.inflate(getContext(), R.layout.locker_news_view_controller, null);
        backgroundImage = (ImageView) rootView.findViewById(R.id.img_back);

        timeClock = (FlipClockView) rootView.findViewById(R.id.clock_time);
        timeClock.setTypeface(FontManager.getClockTypeface(getContext()));
        timeClock.setTimeColon(R.drawable.locker_news_colon);
        // Converts 5 dp to pixels; at a density of 3 this gives 15 px on each side of the colon.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, getContext().getResources().getDisplayMetrics());
        timeClock.setColonMargins(padding, padding);
        timeClock.set24HourModeEnabled(false);

        amPmClock = (ClockView) rootView.findViewById(R.id.clock_am_pm);
        amPmClock.setTypeface(FontManager.getLabelTypeface(getContext()));
        // A US locale makes the "a" pattern print AM or PM whatever the device language is.
        amPmClock.setLocal(Locale.US);
        amPmClock.setFormat("a");

        weekClock = (ClockView) rootView.findViewById(R.id.clock_week);
        weekClock.setTypeface(FontManager.getLabelTypeface(getContext()));
        weekClock.setFormat24Hour("EEEE");

        wallpaperBox = (FrameLayout) rootView.findViewById(R.id.locker_news_wallpaper_box);

        niceAppBox = (RelativeLayout) rootView.findViewById(R.id.locker_news_nice_app_box);
        // Edits the existing params in place; the new width takes effect at the view's next
        // layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) niceAppBox.getLayoutParams();
        layoutParams.width = leftCardWidth;

        zhiHuBox = (RelativeLayout) rootView.findViewById(R.id.locker_news_zhi_hu_box);
        layoutParams = (RelativeLayout.LayoutParams) zhiHuBox.getLayoutParams();
        layoutParams.width = leftCardWidth;

        jokeBox = (RelativeLayout) rootView.findViewById(R.id.locker_news_joke_box);
        layoutParams = (RelativeLayout.LayoutParams) jokeBox.getLayoutParams();
        layoutParams.width = rightCardWidth;

        adBox = (RelativeLayout) rootView.findViewById(R.id.locker_news_ad_box);
        layoutParams = (RelativeLayout.LayoutParams) adBox.getLayoutParams();
        layoutParams.width = rightCardWidth;

        spinnerImage = (ImageView) rootView.findViewById(R.id.image_spinner);
        // Runs until stopSpinner hides it.
        startSpinner();

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.locker_wallpaper_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        topBarBox = (RelativeLayout) rootView.findViewById(R.id.top_bar_box);

        pullDownBox = (ViewGroup) rootView.findViewById(R.id.locker_news_pull_down_box);
        // Stays hidden unless showPullHint finds the guide has not been seen yet.
        pullDownBox.setVisibility(View.GONE);

    }


    /**
     * Always stops the refresh indicator. If no pull refresh has happened yet, it shifts the
     * refresh layout and top bar down by guideHeight, shows the guide box, and schedules
     * playPullAnimation 1500 ms later.
     */
    private void showPullHint() {

        stopRefreshing();

        if (!pullRefreshing) {

            refreshLayout.setTranslationY(guideHeight);
            topBarBox.setTranslationY(guideHeight);

            // message 16 plays the pull-down guide animation
            handler.sendEmptyMessageDelayed(16, 1500);
            pullDownBox.setVisibility(View.VISIBLE);
            pullDownBox.setAlpha(1f);
        }

    }


    final void playPullAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Runs from guideHeight back to 0, undoing the offset set in showPullHint; the overshoot
        // interpolator with tension 3 carries it past 0 before it settles.
        ValueAnimator translationY = ValueAnimator.ofFloat(guideHeight, 0f);
        translationY.addUpdateListener(new TranslationUpdateListener2(this));
        Interpolator interpolator = new OvershootInterpolator(3.0f);
        translationY.setInterpolator(interpolator);

        ValueAnimator alphaAnim = ValueAnimator.ofFloat(1f, 0f);
        alphaAnim.addUpdateListener(new AlphaUpdateListener2(this));
        alphaAnim.addListener(new HideOnEndListener(this));
        // Both animators share the 350 ms duration and start together.
        animatorSet.setDuration(350);
        animatorSet.playTogether(translationY, alphaAnim);
        animatorSet.start();

    }

    /**
     * Also called by the handler when a pull refresh completes, so every card reloads on each
     * pull.
     */
    final void loadCards() {
        loadWallpaperCard();
        loadJokeCard();
        loadAdCard();
    }

    private void loadWallpaperCard() {
        wallpaperController.loadWallpapers(new PrimaryContentCallback(this));
    }

    private void loadJokeCard() {
        jokeController.loadCards(new SecondaryContentCallback(this));
    }

    private void loadAdCard() {
        niceAppController.loadContent(new ContentCallbackWithSync(this));
    }

    /**
     * If the ad box already holds a view, it calls showGdtAd. Otherwise it loads fresh content
     * through NewsCardCallback, which fills the box and then chains to the ZhiHu card.
     */
    final void refreshAdCard() {

        if (adBox.getChildCount() > 0) {
            adController.showGdtAd(new ContentCallbackWithNotify(this));
        } else {
            adController.loadContent(new NewsCardCallback(this));
        }

    }

    final void loadZhiHuCard() {
        zhiHuController.showAd(new ZhiHuCardCallback(this));
    }


    private void startSpinner() {
        // The frame animation only starts when the background is an AnimationDrawable; otherwise
        // the image is just made visible.
        if (spinnerImage.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) spinnerImage.getBackground();
            animationDrawable.start();
        }

        spinnerImage.setVisibility(View.VISIBLE);
    }

    final void stopSpinner() {
        // Does nothing once the spinner is hidden, so repeated calls after the first have no
        // effect.
        if (spinnerImage.getVisibility() == View.VISIBLE) {

            if (spinnerImage.getBackground() instanceof AnimationDrawable) {
                AnimationDrawable animationDrawable = (AnimationDrawable) spinnerImage.getBackground();

                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }

            spinnerImage.setVisibility(View.GONE);
        }
    }


    private void bindListeners() {

        rootView.setFocusable(true);
        // Focusable in touch mode so the root can hold focus, and so receive back-key events, even
        // after touch input.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();

        rootView.setOnKeyListener(new BackKeyListener2(this));

        rootView.setOnTouchListener(new ConsumeTouchListener2(this));

        backgroundImage.setOnClickListener(new CloseClickListener3(this));

        // Registered before show first adds the root, so the slide-in runs on every attach,
        // including the first.
        rootView.addOnAttachStateChangeListener(new WindowAttachListener(this));

    }

    void slideInView(View view) {

        // Starts the view one screen width to the left. A spring with tension 60 and friction 7
        // then moves toward 1, and SlideSpringListener turns each value into alpha and offset.
        view.setTranslationX(slideDistance);
        com.facebook.rebound.SpringSystem springSystem = com.facebook.rebound.SpringSystem.create();
        com.facebook.rebound.SpringConfig springConfig = com.facebook.rebound.SpringConfig.fromOrigamiTensionAndFriction(60, 7);
        com.facebook.rebound.Spring spring = springSystem.createSpring();

        spring.setSpringConfig(springConfig);
        spring.addListener(new SlideSpringListener(this, view));
        spring.setEndValue(1d);

    }

    /**
     * Over 300 ms with acceleration, it slides the view from 0 to slideDistance and fades it from
     * 1 to 0. The passed listener decides what happens at the start and end, such as removal or
     * the animating flag.
     */
    void fadeOutView(View view, AnimatorListenerAdapter listenerAdapter) {
        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animator1 = ValueAnimator.ofFloat(0, slideDistance);
        animator1.addUpdateListener(new TranslationUpdateListener(this, view));

        ValueAnimator animator2 = ValueAnimator.ofFloat(1f, 0f);
        animator2.addUpdateListener(new AlphaUpdateListener(this, view));

        animatorSet.playTogether(animator1, animator2);
        animatorSet.addListener(listenerAdapter);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    @Override
    public void hide() {

        if (rootView != null) {

            // Cancels any pending refresh completion first, so cards are not reloaded after the
            // panel goes away.
            resetRefresh();

            // Logged whenever the root exists, even if the panel has already been removed.
            MobclickAgent.onEvent(getContext(), "WallpaperExitViaManually");

            niceAppController.dismissOverlay();

            if (isShowing()) {
                if (!animating) {  // one animation at one time

                    // Removal happens only when the 300 ms fade ends, through
                    // RemoveViewAnimatorListener.
                    fadeOutView(rootView, new RemoveViewAnimatorListener(this));

                    if (overlayController != null && overlayController.isShowing()) {
                        overlayController.hide();
                    }

                    if (listener != null) {
                        // Called right away, before the fade-out has finished and the root is
                        // removed.
                        listener.onHidden(rootView);
                    }

                }
            }
        }
    }

    /**
     * Does nothing when the overlay is already showing, so the passed listener is dropped.
     * Otherwise it fades the panel out over 260 ms and then shows the overlay, new or
     * reconfigured.
     */
    private void showOverlay(DismissableController.DismissListener dismissListener) {

        if (overlayController == null || !overlayController.isShowing()) {
            ViewAnimations.fadeOut(rootView, 260, null);

            if (overlayController == null) {
                overlayController = new LockScreenController(getHost(), dismissListener);
            } else {
                overlayController.setOptions(dismissListener);
            }
            overlayController.show();
        }

    }


    @Override
    public boolean isShowing() {
        // False before the first show and after RemoveViewAnimatorListener detaches the root.
        return rootView != null && rootView.getParent() != null;
    }


    @Override
    public boolean onDispatch(ObserverRegistry subject, Bundle observeData) {

        if (observeData != null) {
            // Reads the type stored under "extra_observe_type"; a missing bundle, a missing type
            // or any other type returns false.
            ObserveType observeType = (ObserveType) observeData.getSerializable("extra_observe_type");

            if (observeType != null) {

                switch (observeType) {

                    case POWER_KEY_LONG_CLICK:
                        // Without a password, the long power-key press is still reported as
                        // handled but does nothing here.
                        if (LockPolicyUtils.isPasswordRequired()) {
                            niceAppController.dismissOverlay();

                            showOverlay(new ObserveCallback2(this));

                        }

                        return true;

                    case RED_PACKET:

                        showRedPacket(observeData);
                        return true;

                }

            }

        }

        return false;
    }

    @Override
    public LockScreenHost getModel() {
        return getHost();
    }


    @Override
    public boolean hasContent() {
        // Requires nearly full opacity, so during a fade, for example at alpha 0.5, it reports
        // false.
        return isShowing() && rootView.getAlpha() >= 0.99f;
    }

    @Override
    public void refresh() {
        hide();
    }

    @Override
    public View getView() {
        return rootView;
    }


    @Override
    public void handleIntent(Intent intent) {

        // With a password, the intent is deferred to IntentLaunchCallback2, which starts it after
        // the overlay's unlock. Without one, the host is unlocked and the intent started at once.
        if (LockPolicyUtils.isPasswordRequired()) {
            showOverlay(new IntentLaunchCallback2(this, intent));
        } else {
            getHost().unlock();
            try {

                if (intent != null) {
                    getContext().startActivity(intent);
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }



    /**
     * Created lazily on first use and then kept.
     */
    final NiceAppDownloadSkipper getDownloadManager() {
        if (downloadManager == null) {
            downloadManager = new NiceAppDownloadSkipper(getContext());
        }
        return downloadManager;
    }

    final boolean hasNoWallpaper() {

        return getHost().getWallpaper() == null;

    }

    /**
     * If the download manager is not silent, it reports success right away, but only when the host
     * has a wallpaper. Otherwise NiceAppDownloadTask checks the download state off the main thread
     * and decides which callback to make.
     */
    @Override
    public void setGestureListener(ResultListener resultListener) {

        if (!getDownloadManager().isSilent()) {
            if (resultListener != null && !hasNoWallpaper()) {
                resultListener.onSuccess();
            }

        } else {
            new NiceAppDownloadTask(this, resultListener).execute();
        }

    }

    private void resetRefresh() {
        // message 8 completes a pull refresh
        handler.removeMessages(8);
        stopRefreshing();
    }



    final void stopRefreshing() {
        refreshLayout.setRefreshing(false);
        refreshLayout.invalidate();
    }

    /**
     * Marks the guide as seen, then waits 1000 ms before the handler reloads the cards and stops
     * the indicator.
     */
    @Override
    public void onRefresh() {

        MobclickAgent.onEvent(getContext(), "WallpaperListPullRefresh");
        pullRefreshing = true;
        AppSettings2.markLockerNewsPullDownGuide();

        handler.sendEmptyMessageDelayed(8, 1000);
    }

    private void showRedPacket(Bundle observeData) {

        // Reads the notification from the "RedPacketExtra" entry of the bundle.
        Notification notification = observeData.getParcelable("RedPacketExtra");

        if (redPacketController == null) {
            redPacketController = new RedPacketViewController(getHost());
        }

        // When the overlay is up, the panel is hidden at once and the flag stops the overlay's
        // dismiss callback from fading it back in. Otherwise the panel fades out over 260 ms.
        if (overlayController != null && overlayController.isShowing()) {

            pendingRedPacket = true;
            overlayController.hide();
            rootView.setAlpha(0f);

        } else {
            ViewAnimations.fadeOut(rootView, 260, null);
        }

        niceAppController.dismissOverlay();
        redPacketController.setGestureListener(new WebViewHideCallback(this));
        redPacketController.show(notification);

    }


    /**
     * Holds the download URL and title read from the bundled JSON asset.
     */
    static class NiceAppInfo {
        String downloadUrl;
        String title;
    }



}

/*
 * Drives the random wallpaper screen: a ripple loading state, a stack of two swipeable cards bound
 * in order from a wallpaper list, and like and unlike icons that scale as a card is judged.
 * startLoading shows the ripple and requests 30 random wallpapers; the reply reaches
 * handleResponse, which lifts the loading icon and text and hands over to ShowCardAnimListener
 * when that lift ends. getNewCardView builds one card at a time and advances cardIndex, and
 * showNextCard swaps the next card in after each decision and starts a new load once the list is
 * used up. setCardStatus, restoreLikeButtons and playIconBounce share one animatorSet, and
 * resetTouch cancels the latest request and tears both cards down.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.event.LovedEvent;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.CancelableCallback;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.ScreenUtils;
import com.drarivo.suite.lockscreen.view.controller.WallpaperRandomViewController;

import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WallpaperRandomContentViewController extends WallpaperRandomLovedViewController {
    RippleBackground rippleView;
    ImageView loadingImage;
    TextView loadingText;
    RelativeLayout guideBox;
    TextView loadFailText;
    ScrollView scrollView;
    RelativeLayout cardBox;

    RelativeLayout likeBox;
    RelativeLayout unlikeBox;

    ImageView likeImage;
    ImageView unlikeImage;

    TextView loadingTitle;

    SwipeCardView currentCard;
    SwipeCardView nextCard;

    /**
     * Time when startLoading sent its request; handleResponse subtracts it from the reply time to
     * learn how long the ripple has already shown.
     */
    private long loadStartTime;
    /**
     * Index of the next wallpaper getNewCardView will bind. It equals wallpapers.size() once the
     * last card is built, and showNextCard pushes it one past that to signal that a reload is due.
     */
    private int cardIndex;

    /**
     * Read by getNewCardView and showNextCard to bind cards in order, so it must hold a batch
     * before the first card is built.
     */
    List<Wallpaper> wallpapers;
    /**
     * The 50dp lift for the loading icon and text, held in pixels so it matches the screen
     * density.
     */
    private float offsetDistance;

    /**
     * Last status applied by setCardStatus; a repeat call with the same status returns without
     * animating.
     */
    private SwipeCardView.LikedStatusListener.LikedStatus currentStatus;
    /**
     * Icon animation shared by setCardStatus, restoreLikeButtons and playIconBounce; each call
     * replaces it, so only the newest set can be ended or cancelled from here.
     */
    private AnimatorSet animatorSet;

    RestfulRequest restfulRequest;
    /**
     * Callback of the latest wallpaper request. Both startLoading and getNewCardView overwrite it,
     * so resetTouch cancels only the most recent request.
     */
    CancelableCallback<JSONObject> wallpaperCallback;

    /**
     * Handed to every SwipeCardView that getNewCardView creates.
     */
    private WallpaperRandomViewController viewController;
    /**
     * Cleared in initViews and when showNextCard runs out of cards.
     */
    boolean isLoadingMore;
    boolean pendingLoad;
    // True while a like or unlike icon bounces; taps on the icons wait for it.
    boolean iconAnimating;

    /**
     * Called with false when loading starts and when it fails, and with true once the cards show.
     */
    public interface ContentListener {
        void onContentLoadChanged(boolean openRandom);
    }

    ContentListener contentListener;

    public WallpaperRandomContentViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WallpaperRandomContentViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperRandomContentViewController(Context context) {
        super(context);
    }

    @Override
    protected boolean hasLeftPane() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        restfulRequest = RestAdapterFactory.createRestAdapter(getContext()).create(RestfulRequest.class);
        cardIndex = 0;

        // applyDimension multiplies by the display density, so on a screen with density factor 3
        // the 50dp lift becomes 150 pixels.
        offsetDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        isLoadingMore = false;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Inflates the layout straight into this view, so every lookup below searches inside this
        // controller; the guide box then starts hidden.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.wallpaper_random_content_view_controller, this);
        loadingText = (TextView) view.findViewById(R.id.wallpaper_random_ripple_loading_text);
        guideBox = (RelativeLayout) view.findViewById(R.id.wallpaper_random_guide_box);
        guideBox.setVisibility(GONE);
        loadFailText = (TextView) view.findViewById(R.id.wallpaper_random_loading_fail_text);
        loadingImage = (ImageView) view.findViewById(R.id.wallpaper_random_ripple_loading_img);
        rippleView = (RippleBackground) view.findViewById(R.id.wallpaper_random_ripple_loading_view);
        loadingTitle = (TextView) view.findViewById(R.id.wallpaper_random_loading_title);

        scrollView = (ScrollView) view.findViewById(R.id.wallpaper_random_card_empty_view_controller_scrollView);
        cardBox = (RelativeLayout) view.findViewById(R.id.wallpaper_random_card_view_controller_box);
        likeBox = (RelativeLayout) view.findViewById(R.id.wallpaper_random_card_like_box);
        unlikeBox = (RelativeLayout) view.findViewById(R.id.wallpaper_random_card_unlike_box);
        likeImage = (ImageView) view.findViewById(R.id.wallpaper_random_card_like_img);
        unlikeImage = (ImageView) view.findViewById(R.id.wallpaper_random_card_unlike_img);
    }

    /**
     * Shows the ripple and requests a batch of 30. isFirstInit is handed on to handleResponse.
     */
    public void startLoading(boolean isFirstInit) {
        // A new batch is bound from its first wallpaper, so the index goes back to zero before the
        // request is sent.
        cardIndex = 0;
        loadingImage.setVisibility(View.VISIBLE);
        loadingText.setVisibility(GONE);
        likeBox.setVisibility(GONE);
        unlikeBox.setVisibility(GONE);
        rippleView.setVisibility(VISIBLE);
        loadingTitle.setVisibility(VISIBLE);
        loadFailText.setVisibility(GONE);
        rippleView.startRipple();
        // Start of the minimum ripple time that handleResponse enforces.
        loadStartTime = System.currentTimeMillis();

        // A fresh handler per load; storing it in the field lets resetTouch cancel this request.
        wallpaperCallback = new WallpaperResponseHandler(this, isFirstInit);
        if (contentListener != null) {
            contentListener.onContentLoadChanged(false);
        }
        restfulRequest.queryRandomWallpapers(
                30,
                wallpaperCallback);

    }

    /**
     * Stops the ripple and shows the failure text in its place, then reports false to the content
     * listener. With the ripple hidden, getClosedStatus reads load fail from here on.
     */
    final void showLoadFailed() {
        rippleView.stopRipple();
        rippleView.setVisibility(GONE);
        loadingTitle.setVisibility(GONE);
        loadingImage.setVisibility(GONE);

        loadFailText.setVisibility(View.VISIBLE);
        if (contentListener != null) {
            contentListener.onContentLoadChanged(false);
        }
    }

    /**
     * Lifts the loading icon and text, then lets ShowCardAnimListener reveal the cards. This keeps
     * the ripple up for at least 2s. A reply after 500ms starts the lift at about 2000ms, because
     * the delay is the time remaining. A reply after 2100ms starts it at
     * once.
     */
    void handleResponse(
            final JSONObject jsonObject,
            final CancelableCallback<JSONObject> callback,
            boolean isFirstInit) {
        // A request cancelled through resetTouch drops its reply here, so no card reveal starts
        // after a reset.
        if (!callback.isCanceled()) {
            AnimatorSet set = new AnimatorSet();
            // Both loading views move up by offsetDistance from their resting place; resetTouch
            // sets the translation back to 0 for the next load.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(loadingImage, "translationY", 0, -offsetDistance);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(loadingText, "translationY", 0, -offsetDistance);
            set.playTogether(animator1, animator2);
            set.addListener(new ShowCardAnimListener(this, callback, isFirstInit));

            long duration = System.currentTimeMillis() - loadStartTime;
            if (duration > 2000L) {
                if (!callback.isCanceled()) {
                    set.start();
                }
            } else {
                getMyHandler().postDelayed(new StartAnimationRunnable(this, callback, set),
                        2000L - duration);
            }
        }
    }

    /**
     * Runs after the current card is decided, with liked telling whether its wallpaper goes to the
     * loved list. The current card is recycled and removed first; then either the next card slides
     * in, or everything resets and a new batch is requested. Example with 30 wallpapers: when the
     * last card becomes current, cardIndex goes from 30 to 31, and the following call sees 31 > 30
     * and reloads.
     */
    final void showNextCard(boolean liked) {
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        currentCard.recycle();
        cardBox.removeView(currentCard);

        if (nextCard == null || cardIndex > wallpapers.size()) {
            // Reload path: the icons return to their first images, resetTouch drops the old cards
            // and request, and the new load runs with isFirstInit false.
            isLoadingMore = false;
            likeImage.setImageResource(R.drawable.random_like_1);
            unlikeImage.setImageResource(R.drawable.random_unlike_1);
            resetTouch();
            startLoading(false);
            if (liked) {
                addLovedWallpaper(currentCard.getWallpaper());
            }
            return;
        }

        if (liked) {
            addLovedWallpaper(currentCard.getWallpaper());
        }

        animateCardIn(nextCard, liked);
        nextCard.setOnDetachViewListener(new DetachCallback(this));
        currentCard = nextCard;
        // While wallpapers remain, a new card is built and added as the next card. Otherwise
        // nextCard still points at the card that just became current, and cardIndex moves past the
        // end to mark the list as used up.
        if (cardIndex < wallpapers.size()) {
            nextCard = getNewCardView();
            nextCard.resetCard();
            cardBox.addView(nextCard, lp);
        } else {
            cardIndex++;
        }
    }

    /**
     * Slides the card in from the right by the shorter screen side and settles at 0 with a slight
     * overshoot over 300ms, while the icons go back to their neutral scale as a user action.
     */
    private void animateCardIn(View nextCard, boolean liked) {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(nextCard, "translationX",
                ScreenUtils.getSmallerScreenSide(getContext()), 0);
        set.play(animator);
        set.setInterpolator(new OvershootInterpolator(1.2f));
        set.setDuration(300);
        set.addListener(new ResetAnimatingListener(this, liked));
        if (!liked) {
            setCardStatus(SwipeCardView.LikedStatusListener.LikedStatus.NONE, true);
        } else {
            setCardStatus(SwipeCardView.LikedStatusListener.LikedStatus.NONE, true);
        }

        set.start();
        nextCard.setVisibility(VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        setOnMyScrollListener(new ScrollListener(this));

        guideBox.setOnTouchListener(new DismissTouchListener(this));

        loadFailText.setOnClickListener(new ResetClickListener(this));
        loadFailText.setOnTouchListener(new TouchInterceptListener(this));
        scrollView.setOnTouchListener(new RandomContentTouchListener(this));

        likeImage.setOnClickListener(new LikeClickListener(this));

        unlikeImage.setOnClickListener(new UnlikeClickListener(this));
    }

    /**
     * Binds wallpapers[cardIndex] to a new card, or returns null once the index has reached the
     * end of the list. After binding, the index advances, and the new card gets its listeners and
     * is placed above the others.
     */
    final SwipeCardView getNewCardView() {
        SwipeCardView cardView = new SwipeCardView(getContext(), viewController);

        if (cardIndex >= wallpapers.size()) {
            return null;
        } else {
            cardView.bindWallpaper(wallpapers.get(cardIndex));
        }

        ++cardIndex;
        // Fires only at odd multiples of 15. Example: after startLoading resets the index,
        // building the 15th card makes cardIndex 15, which divides by 15 and is odd, so 30 more
        // are requested; at 30 the odd check fails, so no request is sent.
        if ((cardIndex % Math.floor(15.0) == 0)
                && (cardIndex % 2 != 0)) {
            wallpaperCallback = new MoreWallpapersCallback(this);
            restfulRequest.queryRandomWallpapers(
                    30,
                    wallpaperCallback);
        }

        cardView.setOnAttachViewListener(new HideCardAction(this, cardView));

        cardView.setOnLikeStatusListener(new WallpaperLikeListener(this));

        cardView.setOnMoveToLeftListener(new CardLimitProvider(this));

        cardView.setOnImageClickListener(new NoOpWallpaperCallback(this));
        cardView.setLikedStatusListener(new SwipeStatusListener(this));

        // The new card goes to the front, and then the like and unlike boxes are raised above it,
        // so the icons stay on top of every card.
        cardView.bringToFront();

        // The preview overlay starts hidden; tryCloseCurrentCard closes it first whenever it is
        // visible.
        cardView.getCardVirtualPreview().setVisibility(GONE);
        cardView.setOnImageClickListener(new WallpaperPreviewCallback(this, cardView));
        cardView.getCardVirtualPreview().setOnTouchListener(new TouchBlockListener(this));

        likeBox.bringToFront();
        unlikeBox.bringToFront();

        return cardView;
    }

    /**
     * Scales the icons to match status. The chosen side goes to 1.2 and the other to 0.9, while
     * NONE returns both to 1; for example, LIKED gives like 1.2 and unlike 0.9. Each animator
     * starts from the icon's current scale, and ending the previous set first snaps that set to
     * its end values.
     */
    void setCardStatus(SwipeCardView.LikedStatusListener.LikedStatus status, boolean isUserAction) {
        if (currentStatus != status) {
            currentStatus = status;
            if (animatorSet != null) {
                animatorSet.end();
            }
            animatorSet = new AnimatorSet();
            float like = 1;
            if (status == SwipeCardView.LikedStatusListener.LikedStatus.LIKED) {
                like = 1.2f;
            } else if (status == SwipeCardView.LikedStatusListener.LikedStatus.UNLIKED) {
                like = 0.9f;
            }
            float unlike = 1;
            if (status == SwipeCardView.LikedStatusListener.LikedStatus.UNLIKED) {
                unlike = 1.2f;
            } else if (status == SwipeCardView.LikedStatusListener.LikedStatus.LIKED) {
                unlike = 0.9f;
            }

            final PropertyValuesHolder likePropertyX = PropertyValuesHolder.ofFloat("scaleX", like);
            final PropertyValuesHolder likePropertyY = PropertyValuesHolder.ofFloat("scaleY", like);
            ObjectAnimator likeAnimator = ObjectAnimator.ofPropertyValuesHolder(likeImage, likePropertyX, likePropertyY);
            likeAnimator.addListener(new LikeIconAnimListener(this, isUserAction));

            final PropertyValuesHolder unlikePropertyX = PropertyValuesHolder.ofFloat("scaleX", unlike);
            final PropertyValuesHolder unlikePropertyY = PropertyValuesHolder.ofFloat("scaleY", unlike);
            ObjectAnimator unlikeAnimator = ObjectAnimator.ofPropertyValuesHolder(unlikeImage, unlikePropertyX, unlikePropertyY);
            unlikeAnimator.addListener(new UnlikeIconAnimListener(this, isUserAction));
            animatorSet.playTogether(likeAnimator, unlikeAnimator);
            // Non-user changes run over 400ms and user actions over 600ms, both with the same
            // strong overshoot.
            if (!isUserAction) {
                animatorSet.setDuration(400);
                animatorSet.setInterpolator(new OvershootInterpolator(6f));
            } else {
                animatorSet.setDuration(600);
                animatorSet.setInterpolator(new OvershootInterpolator(6f));
            }

            animatorSet.start();

            // Only non-user changes swap drawables: the side named by status gets its second image
            // and the other side its first, while NONE restores the first image on both.
            if (!isUserAction) {
                if (status == SwipeCardView.LikedStatusListener.LikedStatus.UNLIKED) {
                    unlikeImage.setImageResource(R.drawable.random_unlike_2);
                    likeImage.setImageResource(R.drawable.random_like_1);
                } else if (status == SwipeCardView.LikedStatusListener.LikedStatus.LIKED) {
                    unlikeImage.setImageResource(R.drawable.random_unlike_1);
                    likeImage.setImageResource(R.drawable.random_like_2);
                } else {
                    unlikeImage.setImageResource(R.drawable.random_unlike_1);
                    likeImage.setImageResource(R.drawable.random_like_1);
                }
            }
        }
    }

    /**
     * Pops both icons from zero scale up to 1, starting after 100ms and running 300ms with a mild
     * overshoot. It acts only when no icon animation has run yet or the like icon is below full
     * size; at 1 or larger nothing changes.
     */
    final void restoreLikeButtons() {
        if (animatorSet == null || !(likeImage.getScaleX() >= 1)) {
            resetButtonScales();
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            ObjectAnimator likeScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(likeImage,
                    PropertyValuesHolder.ofFloat("scaleX", 1),
                    PropertyValuesHolder.ofFloat("scaleY", 1));
            ObjectAnimator unlikeScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(unlikeImage,
                    PropertyValuesHolder.ofFloat("scaleX", 1),
                    PropertyValuesHolder.ofFloat("scaleY", 1));
            animatorSet.playTogether(likeScaleAnimator, unlikeScaleAnimator);
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new OvershootInterpolator(3f));
            animatorSet.setStartDelay(100);
            animatorSet.start();
        }
    }

    /**
     * Shows drawableId on the given icon, then scales it up to 1.2 and back to 1. The set's 500ms
     * applies to each of the two steps, so the bounce lasts about a second; ImageSwapAnimListener
     * receives the icon and resId. The parameter hides the likeImage field, so either icon can be
     * passed.
     */
    void playIconBounce(final ImageView likeImage, final int resId, final int drawableId) {
        likeImage.setImageResource(drawableId);
        animatorSet = new AnimatorSet();
        ObjectAnimator likeFrontAnimator = ObjectAnimator.ofPropertyValuesHolder(likeImage,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        ObjectAnimator likeBackAnimator = ObjectAnimator.ofPropertyValuesHolder(likeImage,
                PropertyValuesHolder.ofFloat("scaleX", 1),
                PropertyValuesHolder.ofFloat("scaleY", 1));
        animatorSet.play(likeBackAnimator).after(likeFrontAnimator);
        animatorSet.setInterpolator(new OvershootInterpolator(6f));
        animatorSet.setDuration(500);
        animatorSet.addListener(new ImageSwapAnimListener(this, likeImage, resId));
        animatorSet.start();
    }

    /**
     * Cancels the latest request, stops the ripple and returns the loading views to their starting
     * state, then removes and recycles both cards. Everything sits in one catch-all, so if a step
     * throws, the later steps are skipped and the error is only printed.
     */
    public void resetTouch() {
        try {
            if (wallpaperCallback != null) {
                wallpaperCallback.cancel();
            }
            if (rippleView != null) {
                rippleView.stopRipple();
            }

            // Undoes the lift from handleResponse, so the next load starts at the resting
            // position.
            loadingImage.setTranslationY(0);
            loadingText.setTranslationY(0);
            loadingImage.setVisibility(VISIBLE);
            loadingText.setVisibility(GONE);
            rippleView.setVisibility(VISIBLE);
            loadingTitle.setVisibility(VISIBLE);

            cardBox.removeView(currentCard);
            cardBox.removeView(nextCard);
            currentCard.recycle();
            nextCard.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the cards and loading views through resetTouch, then drops the share URL and cancels
     * and clears the image helper.
     */
    public void enableDrawingCache() {
        try {
            resetTouch();
            shareImageUrl = null;
            if (imageHelper != null) {
                imageHelper.cancelAll();
                imageHelper = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The same clearing as enableDrawingCache, but the cards and loading views are left as they
     * are.
     */
    public void disableDrawingCache() {
        shareImageUrl = null;
        if (imageHelper != null) {
            imageHelper.cancelAll();
            imageHelper = null;
        }
    }

    public void setWallpaperRandomViewController(WallpaperRandomViewController viewController) {
        this.viewController = viewController;
    }

    /**
     * Shrinks both icons to zero so that restoreLikeButtons can grow them from nothing.
     */
    final void resetButtonScales() {
        likeImage.setScaleX(0f);
        likeImage.setScaleY(0f);
        unlikeImage.setScaleX(0f);
        unlikeImage.setScaleY(0f);
    }

    /**
     * An open preview on the current card is closed first, and the call reports the close as
     * handled; the parent decides only when no preview is visible.
     */
    @Override
    public boolean tryCloseCurrentCard() {
        if (currentCard != null && currentCard.getCardVirtualPreview().getVisibility() == VISIBLE) {
            currentCard.getCardVirtualPreview().hidePreview(currentCard, LovedEvent.LovedAction.DECLARE);
            return true;
        } else {
            return super.tryCloseCurrentCard();
        }
    }

    /**
     * Used once the controls come back, so the current card shows its info at once.
     */
    private void releaseCurrentCard() {
        if (currentCard != null) {
            currentCard.showInfoImmediately();
        }
    }

    /**
     * For DECLARE only: true fades both icons out over 260ms and stops parents from intercepting
     * touches. False fades them back in, shows both boxes, lets parents intercept again and
     * releases the current card. Every other action goes to the parent.
     */
    @Override
    public void setControlsVisible(boolean visible, LovedEvent.LovedAction action) {
        if (action == LovedEvent.LovedAction.DECLARE) {
            if (visible) {
                ViewAnimations.fadeOut(likeImage, 260,new HideLikeIconListener(this));
                ViewAnimations.fadeOut(unlikeImage, 260,new HideUnlikeIconListener(this));
                requestDisallowInterceptTouchEvent(true);
            } else {
                ViewAnimations.fadeIn(likeImage, 260,null);
                likeBox.setVisibility(VISIBLE);
                ViewAnimations.fadeIn(unlikeImage, 260,null);
                unlikeBox.setVisibility(VISIBLE);
                requestDisallowInterceptTouchEvent(false);
                releaseCurrentCard();
            }
        } else {
            super.setControlsVisible(visible,action);
        }
    }

    public void setOnWallpaperRandomContentListener(ContentListener listener) {
        contentListener = listener;
    }

    /**
     * The ripple is checked first, so a visible ripple reads as loading even if the failure text
     * shows too; when neither is visible the result is load normal.
     */
    public String getClosedStatus() {
        if (rippleView != null && rippleView.getVisibility() == VISIBLE) {
            return "loading";
        } else if (loadFailText != null && loadFailText.getVisibility() == VISIBLE) {
            return "load fail";
        } else {
            return "load normal";
        }
    }
}

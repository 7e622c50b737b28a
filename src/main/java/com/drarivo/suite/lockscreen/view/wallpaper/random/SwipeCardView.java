/*
 * Card view the user drags to vote on a wallpaper: an upward drag past a top limit likes it, a
 * downward drag past a bottom limit dislikes it, and other drags either spring back or, for left
 * swipes, vote by vertical direction. The overridden swipe hooks turn the drag into live
 * LikedStatus updates while moving and into an exit animation plus a LikeActionListener call on
 * release. The vote limits come from a MoveToLeftListener, are computed lazily from screen
 * positions and cached once positive. Touch ownership is shared with the content controller found
 * in the root view, which is asked on each check whether its parents may intercept.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.controller.WallpaperRandomViewController;

public class SwipeCardView extends WallpaperRandomCardView
{
    Handler handler;
    LikedStatusListener likedStatusListener;
    OnDetachViewListener detachListener;
    private OnAttachViewListener attachListener;
    /**
     * Receives the actual like and unlike votes on release, whereas likedStatusListener only gets
     * live status while dragging.
     */
    LikeActionListener likeStatusListener;
    /**
     * Set only by the adapter constructor; the other constructors leave it null.
     */
    WallpaperRandomViewController cardAdapter;
    /**
     * Cached vote distances in pixels, where 0 means not computed yet; each getter recomputes
     * until it gets a positive value.
     */
    private float topTranslateLimit;
    private float bottomTranslateLimit;

    /**
     * Supplies card count and vote limits; while it is null both limits stay 0, so any vertical
     * drag at all counts as past the limit.
     */
    private MoveToLeftListener moveToLeftListener;

    public SwipeCardView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SwipeCardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SwipeCardView(Context context)
    {
        super(context);
    }

    public SwipeCardView(Context context, WallpaperRandomViewController cardAdapter)
    {
        super(context);
        this.cardAdapter = cardAdapter;
    }

    /**
     * Resets both limits to 0 so they are measured again on first use, and creates the handler on
     * the current thread's looper.
     */
    @Override
    protected void initDefaults()
    {
        super.initDefaults();
        topTranslateLimit = 0f;
        bottomTranslateLimit = 0f;
        handler = new Handler();
    }

    /**
     * Maps state onto the content controller's requestDisallowInterceptTouchEvent: true keeps the
     * gesture from being intercepted by its parents, false allows interception again, except when
     * the listener reports no cards.
     */
    @Override
    protected void onTouchState(boolean state)
    {
        // Looks the controller up by resource name in the root view on every call; if no such view
        // is found, the call changes nothing.
        int id = getResources().getIdentifier("wallpaper_random_content_view_controller", "id", getContext().getPackageName());
        WallpaperRandomContentViewController contentController = (WallpaperRandomContentViewController) getRootView().findViewById(id);

        if (contentController != null)
        {
            // Without cards left the content controller keeps the touch events
            if (moveToLeftListener != null)
            {
                if (!moveToLeftListener.hasCards() && !state)
                {
                    contentController.requestDisallowInterceptTouchEvent(true);
                }
                else
                {
                    contentController.requestDisallowInterceptTouchEvent(state);
                }
            }
            else
            {
                contentController.requestDisallowInterceptTouchEvent(state);
            }
        }
    }

    /**
     * Runs the base hook first, then allows interception again, subject to the no-cards rule in
     * onTouchState.
     */
    @Override
    protected void onSwipeStart()
    {
        super.onSwipeStart();
        onTouchState(false);
    }

    /**
     * Enables the swipe only for a vertical scroll or a left swipe, and sets touch ownership as a
     * side effect of each check: the card claims the gesture when enabled and releases it
     * otherwise.
     */
    @Override
    protected boolean isSwipeEnabled()
    {
        boolean swipeEnable = false;
        if (isVerticalScroll() || isLeftSwipe())
        {
            swipeEnable = true;
            onTouchState(true);
        }
        else
        {
            onTouchState(false);
        }
        return swipeEnable;
    }

    @Override
    protected void onSwipeFinished()
    {
        super.onSwipeFinished();
        onTouchState(false);
    }

    /**
     * Reports status from vertical translation alone on every move event, not just on change.
     * Example: with a top limit of 200, translationY -250 gives LIKED and -150 gives NONE.
     */
    @Override
    protected void onSwipeMove(MotionEvent event, boolean leftSwipe, float swipeProgress)
    {
        float translationY = getTranslationY();

        if (translationY < 0 && Math.abs(translationY) >= getTopTranslateLimit())
        {
            if (likedStatusListener != null)
                likedStatusListener.onLikedStatusChanged(LikedStatusListener.LikedStatus.LIKED);
        }
        else if (translationY > 0 && Math.abs(translationY) >= getBottomTranslateLimit())
        {
            if (likedStatusListener != null)
                likedStatusListener.onLikedStatusChanged(LikedStatusListener.LikedStatus.UNLIKED);
        }
        else
        {
            if (likedStatusListener != null)
                likedStatusListener.onLikedStatusChanged(LikedStatusListener.LikedStatus.NONE);
        }

        // Progress is forwarded only for left swipes; SwipeStatusListener ignores it.
        if (leftSwipe && likedStatusListener != null)
        {
            likedStatusListener.onSwipeProgress(swipeProgress);
        }
    }

    public void setLikedStatusListener(LikedStatusListener likedStatusListener)
    {
        this.likedStatusListener = likedStatusListener;
    }

    /**
     * The move listener is notified on every end, before the outcome is chosen.
     */
    @Override
    protected void onSwipeEnd(MotionEvent event, boolean leftSwipe)
    {
        if (moveToLeftListener != null)
            moveToLeftListener.onSwipeStart();

        // On release the same vertical limits as in onSwipeMove pick the result: past the top
        // limit the card flies out left as a like, past the bottom limit it drops out as a
        // dislike.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            float translationY = getTranslationY();
            if (translationY < 0 && Math.abs(translationY) >= getTopTranslateLimit())
            {
                loadCardImage();
            }
            else if (translationY > 0 && Math.abs(translationY) >= getBottomTranslateLimit())
            {
                resetState();
            }
            else
            {
                // Inside both limits a left swipe still votes by the sign of translationY: above
                // rest it likes through a short shrink aside, otherwise, including exactly 0, it
                // dislikes. Any other drag springs back with no vote.
                if (leftSwipe)
                {
                    if (translationY < 0)
                    {
                        if (likedStatusListener != null)
                            likedStatusListener.onLikedStatusChanged(LikedStatusListener.LikedStatus.LIKED);
                        animateLikeSnapBack();
                    }
                    else
                    {
                        if (likedStatusListener != null)
                            likedStatusListener.onLikedStatusChanged(LikedStatusListener.LikedStatus.UNLIKED);
                        resetState();
                    }
                }
                else
                {
                    animateBack(getTranslationX(), getTranslationY());
                }
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // A cancelled gesture always springs back and casts no vote; other actions do nothing
            // here.
            animateBack(getTranslationX(), getTranslationY());
        }
    }

    /**
     * Like exit: starts the left-out animation and reports onLike right away, without waiting for
     * the animation to finish.
     */
    public void loadCardImage()
    {
        animateLeftOut(getTranslationX(), getTranslationY());
        if (likeStatusListener != null)
            likeStatusListener.onLike(wallpaper);
    }

    private void animateLikeSnapBack()
    {
        animateShrinkAside();
        if (likeStatusListener != null)
            likeStatusListener.onLike(wallpaper);
    }

    /**
     * Dislike exit: drops the card out below and reports onUnlike at once, while the animation is
     * still running.
     */
    public void resetState()
    {
        animateDownOut(getTranslationX(), getTranslationY());
        if (likeStatusListener != null)
            likeStatusListener.onUnlike(wallpaper);
    }

    /**
     * Shows the card info again and springs both translations back to 0 in 300 ms; an overshoot
     * tension of 6 carries the card past rest before it settles.
     */
    private void animateBack(float xTrans, float yTrans)
    {
        showInfo();
        AnimatorSet set = new AnimatorSet();
        set.playTogether
                (
                        ObjectAnimator.ofFloat(this, "translationX", xTrans, 0),
                        ObjectAnimator.ofFloat(this, "translationY", yTrans, 0)
                );
        set.setInterpolator(new OvershootInterpolator(6f));
        set.setDuration(300L);
        set.start();
    }

    /**
     * Moves the card from yTrans to its own height below rest in 300 ms at constant speed; xTrans
     * is accepted but not animated, and HideAnimationListener runs on completion.
     */
    final void animateDownOut(float xTrans, float yTrans)
    {
        AnimatorSet set = new AnimatorSet();
        set.play(
                ObjectAnimator.ofFloat(this, "translationY",
                        yTrans,
                        getHeight())
        );
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(300L);
        set.addListener(new HideAnimationListener(this));
        set.start();
    }

    /**
     * The x target is -(width + |xTrans|) for either sign, so the card ends a full width plus its
     * offset to the left: width 600 with xTrans 100 or -100 gives -700. The x animator has only an
     * end value and starts from the current translation, while y returns to 0.
     */
    final void animateLeftOut(float xTrans, float yTrans)
    {
        AnimatorSet set = new AnimatorSet();
        set.playTogether
                (
                        ObjectAnimator.ofFloat(this,
                                "translationX",
                                xTrans > 0 ? -(getWidth() + xTrans) : -(getWidth() - xTrans)),
                        ObjectAnimator.ofFloat(this, "translationY", yTrans, 0)
                );
        set.setDuration(300L);
        set.addListener(new ShowAnimationListener(this));
        set.start();
    }

    /**
     * Moves the card in 100 ms to a fixed spot a third of its height up and a quarter of its width
     * left, for example (-150, -300) for a 600 by 900 card, then SlideOutAnimationListener takes
     * over.
     */
    private void animateShrinkAside()
    {
        AnimatorSet shrinkTogether = new AnimatorSet();
        shrinkTogether.playTogether(ObjectAnimator.ofFloat(this, "translationY", -getHeight() / (float) 3),
                ObjectAnimator.ofFloat(this, "translationX", -getWidth() / (float) 4));
        shrinkTogether.addListener(new SlideOutAnimationListener(this));
        shrinkTogether.setDuration(100L);
        shrinkTogether.start();
    }

    /**
     * Lets go of the card image once the card has left the stack. The bitmap may still sit in the
     * image loader's memory cache, so it is dropped rather than recycled.
     */
    public void recycle()
    {
        cardImage.setImageDrawable(null);
        cardBitmap = null;
    }

    /**
     * Only forwards to the attach listener, such as HideCardAction, which parks the card off
     * screen; with no listener set it does nothing.
     */
    public void resetCard()
    {
        if (attachListener != null)
            attachListener.onAttachedToView();
    }

    public void setOnAttachViewListener(OnAttachViewListener attachListener)
    {
        this.attachListener = attachListener;
    }

    public void setOnDetachViewListener(OnDetachViewListener detachListener)
    {
        this.detachListener = detachListener;
    }

    public void setOnMoveToLeftListener(MoveToLeftListener moveToLeftListener)
    {
        this.moveToLeftListener = moveToLeftListener;
    }

    public void setOnLikeStatusListener(LikeActionListener likeStatusListener)
    {
        this.likeStatusListener = likeStatusListener;
    }

    public static interface OnAttachViewListener
    {
        void onAttachedToView();
    }

    public static interface OnDetachViewListener
    {
        void onDetachedFromView();

        void onDetachedAnimated(boolean dislike);
    }

    public static interface LikeActionListener
    {
        void onLike(Wallpaper wallpaper);

        void onUnlike(Wallpaper wallpaper);
    }

    public static interface LikedStatusListener
    {
        /**
         * NONE is sent whenever the card is inside both limits, so listeners receive it repeatedly
         * during a drag.
         */
        public static enum LikedStatus
        {
            LIKED, UNLIKED, NONE;
        }

        void onSwipeProgress(float percent);

        void onLikedStatusChanged(LikedStatus status);
    }

    /**
     * Besides card count, supplies the screen y positions the vote limits are measured from; its
     * onSwipeStart is called from onSwipeEnd.
     */
    public static interface MoveToLeftListener
    {
        boolean hasCards();

        void onSwipeStart();

        float getTopLimit();

        float getBottomLimit();
    }

    /**
     * Distance from the card image's top to the listener's top line. Example: image top at 500 and
     * top limit 300 give 200, so the card must rise 200 pixels to like. A zero or negative result
     * is stored but not treated as cached, so it is recomputed on the next call.
     */
    private float getTopTranslateLimit()
    {
        if (topTranslateLimit > 0)
        {
            return topTranslateLimit;
        }

        int[] location = new int[2];
        cardImage.getLocationOnScreen(location);

        if (moveToLeftListener != null && moveToLeftListener.getTopLimit() > 0)
        {
            topTranslateLimit = location[1] - moveToLeftListener.getTopLimit();
        }

        return topTranslateLimit;
    }

    /**
     * Distance from the card image's bottom edge down to the listener's bottom line: limit 1400,
     * image top 500 and height 800 give 100. It is cached under the same positive-only rule as the
     * top limit.
     */
    private float getBottomTranslateLimit()
    {
        if (bottomTranslateLimit > 0)
        {
            return bottomTranslateLimit;
        }

        int[] location = new int[2];
        cardImage.getLocationOnScreen(location);

        if (moveToLeftListener != null && moveToLeftListener.getBottomLimit() > 0)
        {
            bottomTranslateLimit = moveToLeftListener.getBottomLimit() - location[1] - cardImage.getHeight();
        }

        return bottomTranslateLimit;
    }
}

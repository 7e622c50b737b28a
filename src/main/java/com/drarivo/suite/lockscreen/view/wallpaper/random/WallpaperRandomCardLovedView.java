package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Card of one loved wallpaper. Dragging it up past swipeThreshold marks it for deletion
 * (ActionType.DELETE); releasing it there flies it into the delete icon, otherwise it springs
 * back. Each change of the marked action is reported to the CardAction listener.
 */
public class WallpaperRandomCardLovedView extends WallpaperRandomCardView {

    CardAction cardLovedListener;
    LovedListener lovedListener;
    private CardAction.ActionType currentAction = CardAction.ActionType.NONE;

    public WallpaperRandomCardLovedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WallpaperRandomCardLovedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperRandomCardLovedView(Context context) {
        super(context);
    }

    public void setCardLovedListener(final CardAction cardLovedListener) {
        this.cardLovedListener = cardLovedListener;
        // A card that has flown into the delete icon is the one to remove.
        lovedListener = new LovedListener() {
            @Override
            public void onLovedAnimationEnd() {
                cardLovedListener.onWallpaperSelected();
            }
        };
    }

    /**
     * Puts the card back in place, full size, with no action marked.
     */
    public void resetCard() {
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1f);
        setScaleY(1f);
        setAlpha(1f);
        setAction(CardAction.ActionType.NONE);
    }

    /**
     * Puts the card back in its page and loads the bound wallpaper's image again.
     */
    public void loadCardImage() {
        resetCard();
        if (wallpaper != null) {
            bindWallpaper(wallpaper);
        }
    }

    public void resetState() {
        resetCard();
    }

    /**
     * Only vertical drags move the card; sideways ones belong to the pager.
     */
    @Override
    protected boolean isSwipeEnabled() {
        return isVerticalScroll();
    }

    @Override
    public boolean isHorizontalMoveAllowed() {
        return false;
    }

    @Override
    protected void onSwipeMove(MotionEvent event, boolean isLeftSwiped, float distance) {
        setAction(-getTranslationY() > swipeThreshold ? CardAction.ActionType.DELETE : CardAction.ActionType.NONE);
    }

    @Override
    protected void onSwipeEnd(MotionEvent event, boolean isFling) {
        if (currentAction == CardAction.ActionType.DELETE && cardLovedListener != null) {
            int[] xy = new int[2];
            getLocationOnScreen(xy);
            float centerY = xy[1] + getHeight() / 2f;
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(this, "translationY", getTranslationY() + cardLovedListener.getLikeTargetY() - centerY),
                    ObjectAnimator.ofFloat(this, "scaleX", 0f),
                    ObjectAnimator.ofFloat(this, "scaleY", 0f),
                    ObjectAnimator.ofFloat(this, "alpha", 0f));
            set.setDuration(300);
            set.addListener(new LovedAnimationListener(this));
            set.start();
        } else {
            animate().translationX(0).translationY(0).setDuration(200).start();
            setAction(CardAction.ActionType.NONE);
        }
    }

    private void setAction(CardAction.ActionType action) {
        if (currentAction != action) {
            currentAction = action;
            if (cardLovedListener != null) {
                cardLovedListener.onCardAction(action);
            }
        }
    }

    /**
     * Host of a loved card.
     */
    public interface CardAction {

        enum ActionType {
            NONE, DELETE
        }

        boolean isFirstCard();

        /**
         * Screen Y of the delete icon's centre, where a deleted card flies to.
         */
        float getLikeTargetY();

        void onWallpaperSelected();

        void onCardAction(ActionType action);
    }

    /**
     * Told when the fly-out of a deleted card has ended.
     */
    public interface LovedListener {
        void onLovedAnimationEnd();
    }
}

/*
 * Animates the items of an action menu opening and closing, and keeps the animators it started so
 * that cancelAnimations can stop them. Opening grows each item from nothing at the center to its
 * place, staggered 75 ms apart, with an overshoot. Closing without a selection sends items outward
 * while they spin, shrink and fade. Closing with a selection fades all items in place at once.
 * StateAnimatorListener reports each item's end or cancel to the base class.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.drarivo.ui.actionmenu.ActionMenu;
import com.drarivo.ui.actionmenu.animation.MenuAnimationHandler;

import java.util.ArrayList;

public class MenuAnimator extends MenuAnimationHandler {


    /**
     * Holds the animators of the latest open or close only; each start replaces its contents.
     */
    private ArrayList<Animator> animators;
    private boolean open = false;
    /**
     * Set from outside before a close. They count only when they match the selected item passed to
     * startClose.
     */
    private boolean hasSelection;
    private int selectedIndex;

    public MenuAnimator() {
        animators = new ArrayList();
        setOpen(false);
    }

    @Override
    public void startOpen(Point center, Animator.AnimatorListener listener) {
        super.startOpen(center, listener);

        setOpen(true);
        animators.clear();

        for (int i = 0; i < menu.getItems().size(); i++) {
            // Items start invisible at zero scale, so the animator grows them from the center.
            menu.getItems().get(i).view.setScaleX(0f);
            menu.getItems().get(i).view.setScaleY(0f);
            menu.getItems().get(i).view.setAlpha(0f);

            // The target is the item's x,y minus the center, plus half its size. An item at x 200,
            // width 60, center x 150 ends at translation 200 − 150 + 30 = 80.
            PropertyValuesHolder pvhTranslationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, menu.getItems().get(i).x - center.x + menu.getItems().get(i).width / 2);
            PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, menu.getItems().get(i).y - center.y + menu.getItems().get(i).height / 2);
            // These three bring scale X, scale Y and alpha to 1; rotation is not animated on open.
            PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
            PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
            PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.ALPHA, 1f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(menu.getItems().get(i).view, pvhTranslationX, pvhTranslationY, pvhRotation, pvhScaleX, pvhScaleY);
            animator.setDuration(300);
            animator.setInterpolator(new OvershootInterpolator());
            animator.addListener(new StateAnimatorListener(menu.getItems().get(i), MenuAnimationHandler.ActionType.OPENING));

            // The checks are exclusive, so a menu with one item gets only the first listener.
            if (i == 0) {
                animator.addListener(new MenuAnimationHandler.FirstAnimatorListener());
            } else if (i == menu.getItems().size() - 1) {
                animator.addListener(new MenuAnimationHandler.LastAnimatorListener());
            }
            // With four items the delays are 0, 75, 150 and 225 ms, so the last one finishes at
            // 525 ms.
            animator.setStartDelay(i * 75);
            animator.start();
            animators.add(animator);
        }
    }

    @Override
    public void startClose(Point center, ActionMenu.Item selectedItem, Animator.AnimatorListener listener) {
        super.startOpen(center, listener);

        setOpen(false);
        animators.clear();

        if (selectedItem == null) {
            // Each translation goes to the negative of the opening offset, so 80 becomes −80,
            // while the item spins to −720°, shrinks and fades.
            for (int i = 0; i < menu.getItems().size(); i++) {

                PropertyValuesHolder pvhTranslationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -(menu.getItems().get(i).x - center.x + menu.getItems().get(i).width / 2));
                PropertyValuesHolder pvhTranslationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(menu.getItems().get(i).y - center.y + menu.getItems().get(i).height / 2));
                PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(View.ROTATION, -720f);
                PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f);
                PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f);
                PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(menu.getItems().get(i).view, pvhTranslationX, pvhTranslationY, pvhRotation, pvhScaleX, pvhScaleY, pvhAlpha);
                animator.setDuration(300);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new StateAnimatorListener(menu.getItems().get(i), MenuAnimationHandler.ActionType.CLOSING));

                if (i == 0) {
                    animator.addListener(new MenuAnimationHandler.FirstAnimatorListener());
                } else if (i == menu.getItems().size() - 1) {
                    animator.addListener(new MenuAnimationHandler.LastAnimatorListener());
                }
                animator.setStartDelay(i * 75);
                animator.start();
                animators.add(animator);
            }
        } else {
            // Items with a selection start together, with no start delay.
            for (int i = 0; i < menu.getItems().size(); i++) {
                ActionMenu.Item item  = menu.getItems().get(i);
                Animator animator = null;
                // All three must agree: hasSelection, selectedIndex equal to i, and the item being
                // the selected one. A stale index falls through to the scale branch.
                if (hasSelection && i == selectedIndex && item == selectedItem) {
                    // The selected item is hidden at once; an empty set stands in for its animation
                    animator = ObjectAnimator.ofFloat(item.view, "alpha", 0);
                    animator.setInterpolator(new DecelerateInterpolator());
                    animator = new AnimatorSet();
                    item.view.setAlpha(0f);
                } else {
                    // The selected item, when not hidden above, grows to 1.5 times as it fades;
                    // every other item shrinks to half.
                    PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, item == selectedItem ? 1.5f : 0.5f);
                    PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, item == selectedItem ? 1.5f : 0.5f);
                    PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f);
                    animator = ObjectAnimator.ofPropertyValuesHolder(item.view, pvhScaleX, pvhScaleY, pvhAlpha);
                    ((ObjectAnimator)animator).setDuration(300);
                    ((ObjectAnimator)animator).setInterpolator(new DecelerateInterpolator());
                }

                // The empty set for a hidden item still carries the item's listeners, so its state
                // is reported like the others.
                animator.addListener(new StateAnimatorListener(item, MenuAnimationHandler.ActionType.CLOSING));

                if (i == 0) {
                    animator.addListener(new MenuAnimationHandler.FirstAnimatorListener());
                } else if (i == menu.getItems().size() - 1) {
                    animator.addListener(new MenuAnimationHandler.LastAnimatorListener());
                }
                animator.start();
                animators.add(animator);
            }
        }
    }

    public void setSelectedIndex(int index){
        selectedIndex = index;
    }

    public void setHasSelection(boolean has){
        hasSelection = has;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    protected void setOpen(boolean b) {
        open = b;
    }

    @Override
    public void cancelAnimations() {
        if (animators.size() > 0 ) {
            for (Animator a : animators) {
                if (a != null && a.isStarted())
                    a.cancel();
            }
        }
        animators.clear();
    }

    /**
     * Ties one item to the action type of its run and reports it on both end and cancel, so an
     * interrupted run is reported like a finished one.
     */
    protected class StateAnimatorListener implements Animator.AnimatorListener {
        private ActionMenu.Item item;
        private MenuAnimationHandler.ActionType state;

        public StateAnimatorListener(ActionMenu.Item item, MenuAnimationHandler.ActionType state) {
            this.item = item;
            this.state = state;
        }

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            onItemAnimationEnd(item, state);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            onItemAnimationEnd(item, state);
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}

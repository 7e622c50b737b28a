/*
 * Base for the open and close animations of an ActionMenu: a subclass builds the animators for the
 * items, and this class keeps the menu and the caller's listener for the whole run. startOpen
 * checks that setMenu was called and stores the listener; the field is private and set nowhere
 * else, so an override that skips it gets no group callbacks. The two inner listeners forward only
 * the start of the first animator and the end of the last, so the caller sees one start and one
 * end for the whole group.
 */
package com.drarivo.ui.actionmenu.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.view.ViewGroup;

import com.drarivo.ui.actionmenu.ActionMenu;

/**
 * 菜单展开/收起动画基类。子类为每个菜单项播放动画，第一个动画加 FirstAnimatorListener，最后一个加
 * LastAnimatorListener，每项结束时调用 onItemAnimationEnd
 */
public abstract class MenuAnimationHandler {

    public enum ActionType {
        OPENING, CLOSING
    }

    protected ActionMenu menu;
    /**
     * Stored for subclasses; this class never reads it.
     */
    protected int mode;
    /**
     * Shared by both inner listeners and replaced on each startOpen.
     */
    private Animator.AnimatorListener listener;

    public void setMenu(ActionMenu menu) {
        this.menu = menu;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @param listener 整组动画开始、结束时回调，可为 null
     */
    public void startOpen(Point center, Animator.AnimatorListener listener) {
        // Checked here rather than in setMenu, so the menu can be set or replaced any time before
        // an opening starts.
        if (menu == null) {
            throw new IllegalStateException("MenuAnimationHandler cannot animate without a valid ActionMenu.");
        }
        this.listener = listener;
    }

    public abstract void startClose(Point center, ActionMenu.Item selectedItem, Animator.AnimatorListener listener);

    public abstract boolean isOpen();

    protected abstract void setOpen(boolean open);

    public abstract void cancelAnimations();

    /**
     * 收起动画结束后移除菜单项；展开动画结束后菜单项留在平移后的位置
     */
    protected void onItemAnimationEnd(ActionMenu.Item item, ActionType actionType) {
        // Only a closing item that is still attached is reset; every transform goes back to
        // identity before removal, so the view can be added again without keeping the collapsed
        // look.
        if (actionType == ActionType.CLOSING && item.view.getParent() != null) {
            item.view.setTranslationX(0);
            item.view.setTranslationY(0);
            item.view.setRotation(0);
            item.view.setScaleX(1f);
            item.view.setScaleY(1f);
            item.view.setAlpha(1f);
            ((ViewGroup) item.view.getParent()).removeView(item.view);
        }
    }

    public class FirstAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationStart(Animator animation) {
            if (listener != null) {
                listener.onAnimationStart(animation);
            }
        }
    }

    public class LastAnimatorListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
        }
    }
}

/*
 * Builds a radial pop-up menu through its Builder, in which every added view becomes an Item whose
 * click runs the caller's listener and then closes the menu with that item. open works out each
 * item's top-left on a half circle around the given point and attaches the views to the container;
 * with an animation handler they start at the centre. The open flag turns a repeated open or close
 * into a no-op, and the state-change listener is told before any animation starts.
 */
package com.drarivo.ui.menu;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drarivo.ui.actionmenu.ActionMenu;
import com.drarivo.ui.actionmenu.animation.MenuAnimationHandler;

/**
 * 圆形浮动菜单：以 (x, y - offsetY) 为圆心，菜单项按添加顺序从左到右排在上半圆上，半径为 centerCircleRadius
 * 点击菜单项先回调其 OnClickListener，再以该项收起菜单
 */
public class FloatingActionMenu extends ActionMenu {

    /**
     * Parent that receives the item views on open.
     */
    private final ViewGroup container;
    private final MenuAnimationHandler animationHandler;
    private int offsetY;
    private int centerCircleRadius;
    private boolean open;
    /**
     * Circle centre from the most recent open, already shifted up by offsetY, and handed to the
     * animation handler on open and close.
     */
    private final Point center = new Point();

    FloatingActionMenu(ViewGroup container, MenuAnimationHandler animationHandler) {
        this.container = container;
        this.animationHandler = animationHandler;
        // Gives the handler a reference back to this menu before any open.
        if (animationHandler != null) {
            animationHandler.setMenu(this);
        }
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setCenterCircleRadius(int radius) {
        this.centerCircleRadius = radius;
    }

    public boolean isOpen() {
        return open;
    }

    public void open(int x, int y) {
        if (open) {
            return;
        }
        open = true;
        // E.g. open(200, 400) with offsetY 100 centres the circle at (200, 300).
        center.set(x, y - offsetY);
        int count = items.size();
        for (int i = 0; i < count; i++) {
            Item item = items.get(i);
            // Items are spread over the upper half circle, the first on the left.
            double angle = Math.PI + (count == 1 ? Math.PI / 2 : Math.PI * i / (count - 1));
            // x and y are the item's top-left, so half the item size is subtracted from the point
            // on the circle.
            item.x = (int) (center.x + centerCircleRadius * Math.cos(angle)) - item.width / 2;
            item.y = (int) (center.y + centerCircleRadius * Math.sin(angle)) - item.height / 2;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.width, item.height);
            if (animationHandler != null) {
                // Laid out at the centre; the animation translates it to (x, y).
                params.leftMargin = center.x - item.width / 2;
                params.topMargin = center.y - item.height / 2;
            } else {
                params.leftMargin = item.x;
                params.topMargin = item.y;
            }
            // Detaches the view from any current parent first, because addView throws
            // IllegalStateException for a view that already has one.
            if (item.view.getParent() != null) {
                ((ViewGroup) item.view.getParent()).removeView(item.view);
            }
            container.addView(item.view, params);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onStartShow(this);
        }
        if (animationHandler != null) {
            // Cancels any running animation before starting the new one, so an open and a close
            // never run together.
            animationHandler.cancelAnimations();
            animationHandler.startOpen(center, null);
        }
    }

    /**
     * @param selectedItem 被点击的菜单项，点击空白处收起时为 null
     */
    public void close(Item selectedItem) {
        if (!open) {
            return;
        }
        open = false;
        if (stateChangeListener != null) {
            stateChangeListener.onStartHide(this);
        }
        if (animationHandler != null) {
            animationHandler.cancelAnimations();
            animationHandler.startClose(center, selectedItem, null);
        } else {
            // Without a handler, the views leave the container at once; with one, they stay
            // attached here and the close animation receives the clicked item.
            for (Item item : items) {
                container.removeView(item.view);
            }
        }
    }

    public static class Builder {

        private final Context context;
        private final java.util.List<Item> items = new java.util.ArrayList<Item>();
        private final java.util.List<View.OnClickListener> listeners = new java.util.ArrayList<View.OnClickListener>();
        private MenuAnimationHandler animationHandler;
        private ViewGroup container;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAnimationHandler(MenuAnimationHandler handler) {
            this.animationHandler = handler;
            return this;
        }

        public Builder addSubActionView(View view, View.OnClickListener listener) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Item size comes from the view's layout params, or 0x0 if it has none; open uses it
            // both for placement and for the FrameLayout params.
            items.add(new Item(view, params != null ? params.width : 0, params != null ? params.height : 0));
            // items and listeners stay index-aligned, so build pairs them by position; a null
            // listener is allowed.
            listeners.add(listener);
            return this;
        }

        public Builder attachTo(ViewGroup container) {
            this.container = container;
            return this;
        }

        public FloatingActionMenu build() {
            final FloatingActionMenu menu = new FloatingActionMenu(container, animationHandler);
            for (int i = 0; i < items.size(); i++) {
                final Item item = items.get(i);
                final View.OnClickListener listener = listeners.get(i);
                menu.items.add(item);
                // Replaces any click listener already set on the view.
                item.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(v);
                        }
                        // Closes after the caller's listener has run, passing this item to close
                        // as the selected one.
                        menu.close(item);
                    }
                });
            }
            return menu;
        }
    }
}

/*
 * Full-screen host for a FloatingActionMenu: setPosition stores the anchor, show opens the menu
 * there, and while the menu is open this layout takes every touch itself. On finger lift it checks
 * each item's hit rectangle in list order, clicks the first one that contains the point, and
 * otherwise closes the menu. While the menu is closed or absent it consumes nothing.
 */
package com.drarivo.ui.menu;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.drarivo.ui.actionmenu.ActionMenu;

/**
 * 承载 FloatingActionMenu 的全屏布局：setPosition 指定位置后 show 展开；
 * 菜单展开时抬起手指落在菜单项上即点击该项，落在别处则收起菜单
 */
public class FloatingActionMenuLayout extends FrameLayout {

    private FloatingActionMenu menu;
    private int positionX;
    private int positionY;
    private final Rect hitRect = new Rect();

    public FloatingActionMenuLayout(Context context) {
        super(context);
    }

    public FloatingActionMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFloatingActionMenu(FloatingActionMenu menu) {
        this.menu = menu;
    }

    /**
     * Only stored here; it takes effect at the next show, so call it before show.
     */
    public void setPosition(int x, int y) {
        positionX = x;
        positionY = y;
    }

    public void show() {
        if (menu != null) {
            menu.open(positionX, positionY);
        }
    }

    public boolean isMenuOpen() {
        return menu != null && menu.isOpen();
    }

    public boolean isExpanded() {
        return isMenuOpen();
    }

    public void closeMenu() {
        if (menu != null) {
            menu.close(null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false without dispatching means no child gets the event, and the event counts
        // as unhandled by this layout.
        if (!isMenuOpen()) {
            return false;
        }
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            for (ActionMenu.Item item : menu.getItems()) {
                item.view.getHitRect(hitRect);
                // Hit rectangles are in the parent's coordinates, so this match relies on the item
                // views sitting directly in this layout.
                if (hitRect.contains((int) event.getX(), (int) event.getY())) {
                    item.view.performClick();
                    return true;
                }
            }
            closeMenu();
        }
        return true;
    }
}

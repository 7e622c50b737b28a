/*
 * Holds the items an animation handler lays out and animates; each item pairs a view with its size
 * and with x and y, which start at 0 until something outside this class sets them. The listener is
 * only stored here and never called by this class.
 */
package com.drarivo.ui.actionmenu;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 动作菜单：菜单项及其展开后的位置（左上角坐标与尺寸），展开、收起开始时通知 StateChangeListener
 */
public class ActionMenu {

    /**
     * getItems returns this same list, so callers add and remove items on it directly.
     */
    protected final List<Item> items = new ArrayList<Item>();
    protected StateChangeListener stateChangeListener;

    public List<Item> getItems() {
        return items;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public static class Item {
        public View view;
        public int x;
        public int y;
        public int width;
        public int height;

        public Item(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }
    }

    public interface StateChangeListener {
        void onStartShow(ActionMenu menu);

        void onStartHide(ActionMenu menu);
    }
}

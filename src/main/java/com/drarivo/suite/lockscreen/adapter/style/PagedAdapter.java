/*
 * Base for adapters that lay out cells in rows of fixed width: subclasses report columns, row
 * count and row height and build their views, and selections go to the shared listener.
 */
package com.drarivo.suite.lockscreen.adapter.style;

public abstract class PagedAdapter {

    public ItemSelectListener listener;

    public abstract int getColumnCount();

    public abstract int getPageCount();

    public abstract int getRowHeight();

    public abstract void buildLayout();

    public int getExtraPadding () {
        return 0;
    }

    public interface ItemSelectListener {
        public void onItemSelected(String appId);
    }

    public void setListener (ItemSelectListener listener) {
        this.listener = listener;
    }
}

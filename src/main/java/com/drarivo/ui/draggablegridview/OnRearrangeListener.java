package com.drarivo.ui.draggablegridview;

public interface OnRearrangeListener {

    /**
     * 子项从 oldIndex 拖到 newIndex，其间的子项依次移动一格
     */
    void onRearrange(int oldIndex, int newIndex);
}

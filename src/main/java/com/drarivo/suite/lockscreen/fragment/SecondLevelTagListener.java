/*
 * Mirrors second-level tag taps into both the tag item and its WallpaperTagModel. Selecting sets
 * selected and isSubscribed to true and deselecting sets both to false, so the model carries the
 * subscription choice.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.model.WallpaperTagModel;
import com.drarivo.ui.tag.enhance.TagItem;
import com.drarivo.ui.tag.enhance.TagRecyclerView;

class SecondLevelTagListener implements TagRecyclerView.TagChangeListener {

    final SubscribeWallpaperFragment fragment;

    SecondLevelTagListener(SubscribeWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelected(TagItem tagItem) {
        tagItem.selected = true;
        ((WallpaperTagModel) tagItem.tag).isSubscribed = true;
    }

    @Override
    public void onTagDeselected(TagItem tagItem) {
        tagItem.selected = false;
        ((WallpaperTagModel) tagItem.tag).isSubscribed = false;
    }

}

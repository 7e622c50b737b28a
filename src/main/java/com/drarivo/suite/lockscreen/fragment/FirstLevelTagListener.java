/*
 * Handles taps in the first-level tag list of SubscribeWallpaperFragment. Selecting a tag that
 * differs from the current one shows its cover in the background list. Every selection then
 * rebuilds the second-level tags and resizes the tags box. Deselecting rebuilds the second-level
 * tags only when the tag is the current selection.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.adapter.TagAdapter;
import com.drarivo.suite.lockscreen.model.WallpaperTagModel;
import com.drarivo.ui.tag.enhance.TagItem;

class FirstLevelTagListener implements TagAdapter.OnTagSelectListener {

    final SubscribeWallpaperFragment fragment;

    FirstLevelTagListener(SubscribeWallpaperFragment fragment) {
        this.fragment = fragment;
    }

    void updateSelection(TagItem tagItem) {
        if (tagItem != fragment.selectedTag) {
            fragment.wallpaperAdapter.setImageUrl(((WallpaperTagModel) tagItem.tag).coverUrl);
            fragment.wallpaperAdapter.notifyDataSetChanged();
            fragment.selectedTag = tagItem;
        }
    }

    @Override
    public void onTagSelected(TagItem tagItem) {
        updateSelection(tagItem);
        fragment.updateSecondLevelTags((WallpaperTagModel) tagItem.tag);
        fragment.updateTagsHeight();
    }

    @Override
    public void onTagDeselected(TagItem tagItem) {
        if (tagItem == fragment.selectedTag) {
            fragment.updateSecondLevelTags((WallpaperTagModel) tagItem.tag);
        }
    }

}

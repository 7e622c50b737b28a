/*
 * Keeps the tag list controller in step with its TagListView. Every layout change re-applies the
 * tag box height. A removed tag is dropped from the controller's list and logged as an analytics
 * event with its label. While the controller has no list yet, removals are neither applied nor
 * logged.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.ui.tag.Tag;
import com.drarivo.ui.tag.TagListView;

import java.util.HashMap;

class TagChangeListener  implements TagListView.TagLayoutChangeListener {
    final WallpaperContributeTagListViewController owner;

    TagChangeListener(WallpaperContributeTagListViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onLayoutChanged() {
        this.owner.adjustScrollHeight("onChange");
    }

    @Override
    public void onTagRemoved(Tag tag) {
        if (this.owner.tags != null) {
            this.owner.tags.remove(tag);
            HashMap<String, String> attrs = new HashMap<String, String>();
            attrs.put("TagName", tag.label);
            MobclickAgent.onEvent(this.owner.context, "TagDeleteViaWallpaperContribute", attrs);
        }
    }
}

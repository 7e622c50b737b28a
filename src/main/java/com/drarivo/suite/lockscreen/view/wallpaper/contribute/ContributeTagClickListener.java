/*
 * Reports selection changes in the contribute tag list as analytics events carrying the tag's
 * label. It reads the view's selected state when the click arrives: a selected view logs a
 * selection and an unselected one logs an unselection. A null view or tag logs nothing.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.ui.tag.Tag;
import com.drarivo.ui.tag.TagListView;

import java.util.HashMap;

class ContributeTagClickListener  implements TagListView.TagClickListener {
    final WallpaperContributeTagListViewController owner;

    ContributeTagClickListener(WallpaperContributeTagListViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onTagClick(View view, Tag tag) {
        if ((view != null) && (tag != null)) {
            if (view.isSelected()) {
                HashMap<String, String> attrs = new HashMap<String, String>();
                attrs.put("TagName", tag.label);
                MobclickAgent.onEvent(this.owner.context, "TagSelectedViaWallpaperContribute", attrs);
            } else {
                HashMap<String, String> attrs = new HashMap<String, String>();
                attrs.put("TagName", tag.label);
                MobclickAgent.onEvent(this.owner.context, "TagUnSelectViaWallpaperContribute", attrs);
            }
        }
    }
}

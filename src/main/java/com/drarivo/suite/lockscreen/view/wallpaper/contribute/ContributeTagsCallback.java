/*
 * Handles the tag query response for the tag list controller. A non-null body is parsed into tag
 * entities and converted into Tag items that replace the controller's list. The entities go to a
 * TagLoadThread, and when postUpdate is set, a TagUpdateRunnable with the new items is posted
 * through the controller's handler.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;
import com.drarivo.suite.lockscreen.parser.ContributeTagParser;
import com.drarivo.ui.tag.Tag;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ContributeTagsCallback  implements Callback<JSONObject> {
    final WallpaperContributeTagListViewController owner;
    final boolean postUpdate;

    ContributeTagsCallback(WallpaperContributeTagListViewController owner, boolean postUpdate) {
        this.owner = owner;
        this.postUpdate = postUpdate;
    }

    @Override
    public void failure(RetrofitError error) {
    }

    @Override
    public void success(JSONObject result, Response response) {
        if (result != null) {
            List<WallpaperContributeTagEntity> entities = ContributeTagParser.parseContributeTags(this.owner.context, result);
            List<Tag> tagItems = ContributeTagParser.toTagItems(entities);
            if (tagItems != null) {
                // The list is replaced only when the conversion yields one. A null result keeps
                // the previous tags, yet TagLoadThread and the posted update still receive the new
                // results.
                this.owner.tags = tagItems;
            }
            new TagLoadThread(this, entities).start();
            if (this.postUpdate) {
                this.owner.handler.post(new TagUpdateRunnable(this, tagItems));
            }
        }
    }
}

/*
 * Handles a category list response by parsing the JSON and queuing a background save of any parsed
 * list. When the request was made with progress shown, it also posts the matching UI task on the
 * owner's handler: categories, the empty message, or the error message when the result is not a
 * List.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.List;

import org.json.JSONObject;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.parser.CategoryParser;

import retrofit.client.Response;

class CategoryResponseHandler implements Runnable {
    final CategoryListCallback callback;
    final JSONObject json;
    final Response response;

    CategoryResponseHandler(CategoryListCallback callback, JSONObject json, Response response) {
        this.callback = callback;
        this.json = json;
        this.response = response;
    }

    @Override
    public void run() {
        Object obj = CategoryParser.parseCategories(callback.owner.getActivity(), this.json);
        LogUtil.error("WallpaperDataUtil", "obj = " + obj
                + "response" + response.getBody());
        if (null != obj && obj instanceof List) {
            final List categories = (List) obj;
            // The save is queued whether or not progress is shown, so silent refreshes still
            // replace the stored categories.
            callback.owner.executor.execute(new SaveCategoriesTask(this, categories));

            if (callback.showProgress) {
                if (!categories.isEmpty()) {
                    callback.owner.handler.post(new ShowCategoriesTask(this, categories));
                } else {
                    callback.owner.handler.post(new ShowEmptyTask(this));
                }
            }
        } else if (callback.showProgress) {
            callback.owner.handler.post(new ShowErrorTask(this));
        }
    }
}

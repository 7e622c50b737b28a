/*
 * Handles the category list request of WallpaperCategoryFragment. A success is passed to
 * CategoryResponseHandler on the fragment's executor. A failure is shown through ShowFailureTask
 * on the fragment's handler, but only when showProgress is set.
 */
package com.drarivo.suite.lockscreen.fragment;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CategoryListCallback implements Callback<JSONObject> {

    final WallpaperCategoryFragment owner;
    final boolean showProgress;

    CategoryListCallback(WallpaperCategoryFragment owner, boolean flag) {
        super();
        this.owner = owner;
        showProgress = flag;
    }

    public void failure(RetrofitError retrofiterror) {
        if (showProgress) {
            owner.handler.post(new ShowFailureTask(this));
        }
    }

    public void success(JSONObject jsondata, Response response) {
        owner.executor.execute(new CategoryResponseHandler(this, jsondata, response));
    }
}

/*
 * Handles the reply to one page request of the category detail controller: it clears the
 * controller's loading flag, parses the images and has_next from the JSON, and posts every view
 * change to the controller's handler. A canceled request skips parsing. The pull mode follows
 * has_next, and the page counter moves on only when parsing yields a list.
 */
package com.drarivo.suite.lockscreen.view.wallpaper;

import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.CancelableCallback;

import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback of one page request of WallpaperCategoryDetailViewController.loadPage; showEmptyState is
 * the first-load flag, page the requested page.
 */
class CategoryPageCallback extends CancelableCallback<JSONObject> {

    final WallpaperCategoryDetailViewController controller;
    final boolean showEmptyState;
    final int page;

    CategoryPageCallback(WallpaperCategoryDetailViewController controller, boolean showEmptyState, int page) {
        this.controller = controller;
        this.showEmptyState = showEmptyState;
        this.page = page;
    }

    @Override
    public void success(JSONObject jsonObject, Response response) {
        // Cleared before the cancel check, so the flag is reset on every outcome.
        controller.loading = false;
        if (this.isCanceled()) {
            controller.handler5.post(new StopRefreshRunnable(this));
            return;
        }
        /**parse Start */
        List<Wallpaper> images = Wallpaper.parsePictures(controller.getContext(),
                controller.getContext().getResources().getDisplayMetrics(),
                jsonObject.optJSONArray("images"), jsonObject.optString("base_url"), 3);
        // Stored even when images is null, so the pull mode still follows this reply.
        controller.hasNext = jsonObject.optBoolean("has_next");
        /**parse End */
        if (controller.hasNext) {
            controller.handler5.post(new EnablePullBothRunnable(this));
        } else {
            controller.handler5.post(new EnablePullFromStartRunnable(this));
        }
        if (images != null) {
            // For example, page 2 parsed into a list sets controller.page to 3; a null list leaves
            // it unchanged.
            controller.page = page + 1;
            controller.handler5.post(new ShowListRunnable(this, images));
        } else {
            controller.handler5.post(new ShowErrorRunnable(this));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        controller.loading = false;
        if (this.isCanceled()) {
            controller.handler5.post(new FinishLoadRunnable(this));
        } else {
            controller.handler5.post(new ShowErrorAfterRefreshRunnable(this));
        }
    }
}

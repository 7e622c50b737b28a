/*
 * Records locally that a description was used once the server accepts the report, keyed by the id
 * of the description held by UseDescriptionRunnable. On failure nothing is saved, so a later run
 * reports it again.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class UseDescriptionCallback implements Callback<JSONObject> {
    final UseDescriptionRunnable owner;

    UseDescriptionCallback(final UseDescriptionRunnable runnable) {
        owner = runnable;
    }

    @Override
    public void success(final JSONObject jsonObject, final Response response) {
        WallpaperDataStore.saveUsedDescription(owner.description.getId());
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        // ignore
    }
}

/*
 * Supplies wallpaper tags to SubscribeWallpaperFragment from a persistently cached JSON request.
 * When no cached data exists, a bundled asset is used instead. A network result is applied only
 * when its flag is true and the fragment is still added. Every path ends in updateTags, which sets
 * owner.tagModels and then calls onTagsLoaded.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.restful.ServerConfig;
import android.util.Log;

import com.garvinex.common.requestcache.CachedCallback;
import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.suite.lockscreen.parser.WallpaperTagParser;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.util.List;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SubscribeTagsCallback extends CachedCallback<JSONObject> {

	final SubscribeWallpaperFragment owner;

	SubscribeTagsCallback(SubscribeWallpaperFragment subscribewallpaperfragment) {

		super();

		owner = subscribewallpaperfragment;
	}

	@Override
	public CacheType cacheType() {
		return CacheType.PERSISTENT;
	}
	
	@Override
	public void cachedDataObtain(JSONObject arg0) {
		
		if (arg0 != null) {
			updateTags(arg0);
		} else {
			try {
				// Every occurrence of that prefix in the asset text is replaced by
				// ServerConfig.rewrite's result before parsing.
				String tagJson = StreamUtils.readString(owner.getActivity().getAssets().open("default_tags.txt"), "utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
				JSONObject tagJo = new JSONObject(tagJson);
				updateTags(tagJo);
			} catch (Exception e) {
				// Any failure here, such as a missing asset, a null activity or bad JSON, is only
				// logged, and no tags are delivered.
				Log.e("tag", "format error");
			}
		}
	}

	@Override
	public void success(JSONObject arg0, Response arg1, boolean arg2) {
		if (arg2) {
			if(owner.isAdded()){
				updateTags(arg0);
			}
		}
	}

	@Override
	public void failure(RetrofitError retrofiterror) {

	}
	
	private void updateTags(JSONObject tagJo){
		List<Integer> subscribeTags = WallpaperTagParser.parseSubscribedIds(AppSettings2.getSubscribeTags());
		owner.tagModels = WallpaperTagParser.parseTags(tagJo, subscribeTags, owner.useDefaultSelected);
		owner.onTagsLoaded(owner.tagModels);
	}

}

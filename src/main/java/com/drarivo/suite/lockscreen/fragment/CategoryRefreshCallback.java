/*
 * Handles the category list response for WallpaperCategoryFragment2. It parses the JSON with
 * CategoryParser and caches any parsed list on the executor. When refresh is set, it posts the
 * retry, error, empty or loaded runnable to the handler.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.parser.CategoryParser;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class CategoryRefreshCallback implements Callback<JSONObject> {

	final WallpaperCategoryFragment2 owner;
	final boolean refresh;

	CategoryRefreshCallback(
			WallpaperCategoryFragment2 owner, boolean flag) {

		super();

		this.owner = owner;
		refresh = flag;
	}

	@Override
	public void failure(RetrofitError retrofiterror) {
		if (refresh) {
			owner.handler.post(new ErrorDataRetryRunnable(owner));
		}
	}

	@Override
	public void success(JSONObject arg0, Response arg1) {

		Object obj = CategoryParser.parseCategories(owner.getHostContext(), arg0);
		// A null or non-List result counts as bad data; without refresh nothing is posted, and the
		// screen keeps what it shows.
		if (obj == null || !(obj instanceof List)) {
			if (refresh) {
				owner.handler.post(new ErrorDataRunnable(owner));
			}
		} else {

			final List categories = (List) obj;

			// The cache write runs for every parsed list, including an empty one, whether or not
			// refresh is set.
			owner.executor.execute(new CategoryCacheRunnable(owner, categories));

			if (refresh) {
				if (!categories.isEmpty()) {
					owner.handler.post(new CategoryLoadedRunnable(owner, categories));
				} else {
					owner.handler.post(new EmptyDataRunnable(owner));
				}
			}
		}
	}
}

/*
 * Executor step of the Google Play click path: resolves the adapter's pending url off the handler
 * thread, then, unless the adapter was released, posts an OpenUrlTask to its handler 300 ms later.
 */
package com.garvinex.common.recommendation;

import com.garvinex.suite.utils.net.RedirectResolver;

class GooglePlayDownloadTask implements Runnable {

	RecommendationAdapter adapter;
	
	GooglePlayDownloadTask(RecommendationAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void run() {
		final String googlePlayUrl = RedirectResolver.resolve(adapter.pendingDownloadUrl);
		if (!adapter.detached) {
			adapter.handler.postDelayed(new OpenUrlTask(this, googlePlayUrl), 300);
		}
	}

}

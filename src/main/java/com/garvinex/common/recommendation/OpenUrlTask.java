/*
 * Handler step that opens the resolved Google Play url, or the unresolved pending url when the
 * resolved one is empty, then clears the pending url.
 */
package com.garvinex.common.recommendation;

import android.text.TextUtils;

import com.garvinex.suite.utils.app.LinkOpener;

class OpenUrlTask implements Runnable {
	String url;
	
	GooglePlayDownloadTask task;
	
	OpenUrlTask(GooglePlayDownloadTask task, String url) {
		this.task = task;
		this.url = url;
	}
	
	@Override
	public void run() {
		if (!task.adapter.detached) {
			if (!TextUtils.isEmpty(url)) {
				LinkOpener.openUrl(task.adapter.context, url);
			} else {
				LinkOpener.openUrl(task.adapter.context, task.adapter.pendingDownloadUrl);
			}
			// Clearing pendingDownloadUrl lets Google Play and ad clicks through again, and the
			// refresh hides the row's progress bar.
			task.adapter.pendingDownloadUrl = "";
			task.adapter.notifyDataSetChanged();
		}
	}
};

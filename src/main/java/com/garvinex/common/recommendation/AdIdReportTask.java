/*
 * Runs on the fragment's single-thread executor after appendApps and turns the adverId of every
 * appended entry without an ads object into a string list, casting each raw element to
 * RecommendedAppModel.
 */
package com.garvinex.common.recommendation;

import java.util.ArrayList;
import java.util.List;

class AdIdReportTask implements Runnable {
	
	final RecommendationListFragment fragment;
	final List apps;
	
	AdIdReportTask(RecommendationListFragment fragment, List apps) {
		this.fragment = fragment;
		this.apps = apps;
	}
	
	@Override
	public void run() {
		List<String> appIds = new ArrayList<String>();
		for (int i = 0; i < apps.size(); i++) {
			if (((RecommendedAppModel)apps.get(i)).getAdsObject() == null) {
				appIds.add(((RecommendedAppModel)apps.get(i)).getAdverId() + "");
			}
		}
	}
}

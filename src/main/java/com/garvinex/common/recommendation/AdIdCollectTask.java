/*
 * Runs on the fragment's single-thread executor after insertAds, building a list of adverId
 * strings for each entry lacking an ads object, then checks that the fragment's activity exists
 * and is not finishing.
 */
package com.garvinex.common.recommendation;

import java.util.ArrayList;
import java.util.List;

class AdIdCollectTask implements Runnable {
	
	final RecommendationListFragment fragment;
	final List apps;
	
	AdIdCollectTask(RecommendationListFragment fragment, List apps) {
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
		
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
		}
	}
}

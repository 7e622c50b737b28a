/*
 * Ad listener that turns each loaded native ad into a RecommendedAppModel and replaces the
 * fragment's pinned entries with these models. Status changes refresh the list adapter, and load
 * errors are ignored.
 */
package com.garvinex.common.recommendation;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.ArrayList;
import java.util.List;

/** Loaded native ads become the pinned entries shown after the first app. */
class NativeAdListener implements NativeAD.NativeAdListener {
	final RecommendationListFragment fragment;

	NativeAdListener(RecommendationListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onADLoaded(List<NativeADDataRef> ads) {
		// Apps that were not pinned entries; computed before pinnedApps is cleared, so the old ad
		// entries drop out.
		List<RecommendedAppModel> rest = new ArrayList<RecommendedAppModel>(fragment.apps);
		rest.removeAll(fragment.pinnedApps);
		fragment.pinnedApps.clear();
		for (NativeADDataRef ad : ads) {
			RecommendedAppModel model = new RecommendedAppModel();
			model.setTitle(ad.getTitle());
			model.setBrief(ad.getDesc());
			model.setIconUrl(ad.getIconUrl());
			model.setCoverUrl(ad.getImgUrl());
			model.setAdsObject(ad);
			model.setDownloadPriority("ads_click");
			fragment.pinnedApps.add(model);
		}
		// insertAds is called only when at least one non-pinned app remains.
		if (!rest.isEmpty()) {
			fragment.insertAds(rest);
		}
	}

	@Override
	public void onNoAD(int errorCode) {
	}

	@Override
	public void onADStatusChanged(NativeADDataRef ad) {
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onADError(NativeADDataRef ad, int errorCode) {
	}
}

/*
 * Click listener created per row in getView that forwards the button click, with that row's model
 * and the clicked view, to the adapter's handleItemClick.
 */
package com.garvinex.common.recommendation;

import android.view.View;

class AppClickListener implements View.OnClickListener {

	RecommendationAdapter adapter;
	RecommendedAppModel model;
	
	AppClickListener(RecommendationAdapter adapter, RecommendedAppModel model) {
		this.adapter = adapter;
		this.model = model;
	}
	
	@Override
	public void onClick(View v) {
		adapter.handleItemClick(model, v);
	}

}

/*
 * Toggles an app's checked state when its box is tapped, shows or hides the box's check mark and
 * selected look to match, then passes the app to the adapter's click listener if one is set.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.drarivo.suite.lockscreen.model.AppInfo;

class AppCheckClickListener implements View.OnClickListener {
	final SelectAppsAdapter adapter;
	final AppInfo app;

	AppCheckClickListener(SelectAppsAdapter adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public void onClick(View v) {
		app.setChecked(!app.isChecked());
		// The box's tag is its check-mark view, which SelectAppsAdapter.getChildView stores before
		// attaching this listener.
		View checkMark = (View)v.getTag();
		if (app.isChecked()) {
			checkMark.setVisibility(View.VISIBLE);
			v.setSelected(true);
		}else{
			checkMark.setVisibility(View.GONE);
			v.setSelected(false);
		}
		if(adapter.listener != null){
			adapter.listener.onAppClick(app);
		}
	}
	

}

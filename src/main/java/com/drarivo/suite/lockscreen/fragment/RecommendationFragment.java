/*
 * Settings screen that hosts a RecommendationListFragment. initData builds the child list: it
 * sizes the ad request from a stored JSON setting, adds an empty footer and seeds cached apps from
 * a bundled asset. createContentView needs that child, so initData must run first; it colors the
 * bars, inflates the layout and swaps the child into recommendation_frame. The package-visible
 * scroll fields are read and written by RecommendationScrollListener.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.restful.ServerConfig;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.garvinex.common.recommendation.RecommendationListFragment;
import com.garvinex.common.recommendation.RecommendationParser;
import com.garvinex.suite.utils.io.StreamUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.ui.view.ZMScrollView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;

public class RecommendationFragment extends ActionBarFragment {
	private RecommendationListFragment recommendationFragment;

	LinearLayout adContainer;
	/**
	 * Starts as DOWN, so early downward movement posts no event and the first upward move posts
	 * UP.
	 */
	ZMScrollView.ScrollViewListener scrollDirection = ZMScrollView.ScrollViewListener.DOWN;
	int lastFirstVisibleItem;
	int lastChildTop;

	public static RecommendationFragment newInstance() {
		return new RecommendationFragment();
	}

	/**
	 * Returns 5 unless the setting holds JSON with recommend_request_ad_count; for example,
	 * {"recommend_request_ad_count":8} yields 8. An empty setting, a missing key or malformed JSON
	 * all keep 5, because the parse error is swallowed.
	 */
	private int getRecommendAdCount(){
		int adCount = 5;
		String adConfiguration = LockerSettings.getZuiLockerWallpaperListAd();
		if (!TextUtils.isEmpty(adConfiguration)) {
			try {
				JSONObject object = new JSONObject(adConfiguration);
				adCount = object.optInt("recommend_request_ad_count", adCount);
			} catch (Throwable ignored) {
			}
		}
		return adCount;
	}

	@Override
	protected void initData() {
		recommendationFragment = RecommendationListFragment.newInstance("YOUR_AD_ID", "YOUR_APP_ID", getRecommendAdCount());
		// The footer is sized to the settings bottom margin; the scroll listener compares its
		// bottom with the list's bottom to detect the end of the list.
		adContainer = new LinearLayout(getActivity());
		int height = getResources().getDimensionPixelSize(R.dimen.settings_bottom_margin);
		adContainer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
		recommendationFragment.addFooterView(adContainer);
		recommendationFragment.setChannel("zuimei.lockscreen");

		try {
			InputStream inputStream = context.getAssets().open("default_recommendation_apps.txt");
			// Every occurrence of the host prefix in the asset text is swapped for
			// ServerConfig.rewrite's result before parsing, so the default app URLs follow the
			// configured server.
			String defaultAppJson = StreamUtils.readString(inputStream,"utf-8").replace("http://vendor.example", ServerConfig.rewrite("http://vendor.example"));
			JSONObject json = new JSONObject(defaultAppJson);
			JSONObject data = json.optJSONObject("data");
			// If the asset has no "data" object, data is null here and this line throws; the catch
			// below absorbs it.
			JSONArray dataArray = data.optJSONArray("apps");
			recommendationFragment.setCachedApps(RecommendationParser.parseApps(getActivity().getApplicationContext(), dataArray));
		} catch (Exception e) {
			// Any read or parse failure only prints a trace, and setCachedApps is then never
			// called.
			e.printStackTrace();
		}
	}
	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container,
									 Bundle savedInstanceState) {

		// setStatusBarColor exists only from Lollipop on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getActivity().getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.setting_ad_tab_list_status_bar_color));
		}

		// 标题
		setTitle(R.string.bottom_recommendation);
		setIcon(R.drawable.titleicon_more);
		// 标题栏文字色
		setTitleColor(getResources().getColor(R.color.white));
		// 标题栏背景色
		setHeaderBackgroundColor(getResources().getColor(R.color.settings_more_toolbar_color));
		View v = inflater.inflate(R.layout.settings_recommendation_fragment, container);

		// This uses the activity's fragment manager; commit is asynchronous, so the child's views
		// appear after this method returns.
		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.recommendation_frame, recommendationFragment);
		transaction.commit();

		return v;
	}

	@Override
	protected void onContentViewCreated(View container) {
		// The listener keeps its direction state in this fragment's fields, so it is tied to this
		// instance.
		recommendationFragment.setOnScrollListener(new RecommendationScrollListener(this));
	}

}

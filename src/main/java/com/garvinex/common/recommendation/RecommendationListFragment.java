/*
 * Shows a paged pull-to-refresh list of recommended apps and can load GDT native ads. onInitData
 * reads the arguments from newInstance, builds a caching API client and an adapter over the shared
 * apps list, then loads the first page; setChannel must be called before that. loadPage asks for
 * page pageIndex + 1 of 30 items; cached data and the first network page rebuild the list through
 * insertAds, later pages go through appendApps.
 */
package com.garvinex.common.recommendation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qq.e.ads.nativ.NativeAD;
import com.garvinex.common.recommendation.api.RecommendationApi;
import com.garvinex.common.recommendation.api.RecommendationRestAdapter;
import com.garvinex.common.requestcache.CachedCallback;
import com.garvinex.common.requestcache.RequestCacheBuilder;
import com.garvinex.suite.utils.app.PackageUtils;
import com.drarivo.ui.base.AbsBaseFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecommendationListFragment extends AbsBaseFragment {

	private String gdtAppId, nativePosId;
	private int gdtAdCount;
	private NativeAD nativeAd;
	private RecommendationApi api;

	PullToRefreshListView listView;
	private Context appContext;
	RecommendationAdapter adapter;

	/**
	 * Count of pages received; the next request asks for pageIndex + 1 and only a successful
	 * response advances it.
	 */
	int pageIndex;
	List<RecommendedAppModel> cachedApps = new LinkedList<RecommendedAppModel>();
	/**
	 * The same list object the adapter renders; insertAds and appendApps change it in place and
	 * then notify.
	 */
	List<RecommendedAppModel> apps = new LinkedList<RecommendedAppModel>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (TextUtils.isEmpty(channel)) {
			if (savedInstanceState != null) {
				channel = savedInstanceState.getString("Channel");
			}
		}
		super.onCreate(savedInstanceState);
	}

	private String channel;

	/**
	 * Static, so shared by every instance; each parsed response replaces its contents and the
	 * adapter's openApp reads a copy.
	 */
	static List<AppStoreItem> appStoreItems = new LinkedList<AppStoreItem>();
	private List<View> headerViews = new LinkedList<View>();
	private List<View> footerViews = new LinkedList<View>();

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("Channel", channel);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.recommendation_list_fragment, container);
		listView = (PullToRefreshListView) findContentView(R.id.list_view);
		// Header and footer views added after this call are never attached, since the lists are
		// read only here.
		if (headerViews.size() > 0) {
			for (View view : headerViews) {
				listView.getRefreshableView().addHeaderView(view);
			}
		}
		if (footerViews.size() > 0) {
			for (View view : footerViews) {
				listView.getRefreshableView().addFooterView(view);
			}
		}
		listView.setAdapter(adapter);
		return rootView;
	}
	
	@Override
	protected void onContentViewCreated(View contentView) {
		listView.setOnScrollListener(new ScrollListener(this));
		listView.setOnRefreshListener(new RefreshListener(this));
	}

	@Override
	protected void onInitData() {
		appContext = getActivity().getApplicationContext();
		// Needs the arguments from newInstance; without them getArguments() is null and this
		// throws. Ads load only when both ids are non-empty.
		nativePosId = getArguments().getString("NativePosId", "");
		gdtAppId = getArguments().getString("GDTAppId", "");
		gdtAdCount = getArguments().getInt("GDTAdCount", 5);
		if (!TextUtils.isEmpty(nativePosId) && !TextUtils.isEmpty(gdtAppId)) {
			loadNativeAds();
		}

		RestAdapter restAdapter = RecommendationRestAdapter.create(getActivity());
		api = new RequestCacheBuilder().create(getActivity(), restAdapter, RecommendationApi.class);


		adapter = new RecommendationAdapter(getActivity(), apps);

		if (TextUtils.isEmpty(channel)) {
			throw new NullPointerException("Must call setChannel(String channel) method before request data.");
		}
		loadPage();
	}

	public void loadNativeAds() {
		// A count of zero or less skips ads; the NativeAD is created once and each call asks it
		// for gdtAdCount more.
		if (gdtAdCount > 0 ) {
		final Context appContext = getActivity().getApplicationContext();
		if (nativeAd == null) {
			nativeAd = new NativeAD(getActivity(), gdtAppId, nativePosId, new NativeAdListener(this));
		}
		nativeAd.loadAD(gdtAdCount);
		}

	}

	private String tabName = "app_tab_list";

	final void loadPage() {
		final Context c = getActivity().getApplicationContext();
		api.getApps(tabName, channel, pageIndex + 1, 30, new CachedCallback<JSONObject>() {

			@Override
			public void failure(RetrofitError error) {
				// pageIndex is unchanged, so the next pull asks for the same page again.
				listView.onRefreshComplete();
				error.printStackTrace();
			}

			@Override
			public CacheType cacheType() {
				// Only the first page is cached persistently: with pageIndex 0 the request is page
				// 1 and PERSISTENT; after one success it is page 2 and NONE.
				return pageIndex + 1 == 1 ? CacheType.PERSISTENT: CacheType.NONE;
			}

			@Override
			public void cachedDataObtain(JSONObject u1) {
				// Cached JSON replaces the store list and rebuilds the app list; with no cached
				// JSON the list is rebuilt from cachedApps, if any.
				if (null != u1) {
					ArrayList<AppStoreItem> storeItems = RecommendationParser.parseAppStoreItems(u1.optJSONArray("app_store"));
					appStoreItems.clear();
					appStoreItems.addAll(storeItems);

					ArrayList<RecommendedAppModel> appModels = RecommendationParser.parseApps(c, u1.optJSONArray("apps"));
					insertAds(appModels);
				} else {
					if (cachedApps.size() > 0) {
						insertAds(cachedApps);
					}
				}
			}

			@Override
			public void success(JSONObject u1, Response response, boolean fromNetwork) {
				// Advanced before branching, so pageIndex == 1 means this was the first page,
				// which replaces the list, while later pages append. Responses not from the
				// network leave the list as it is.
				++pageIndex;
				// A missing has_next reads as 0, so pulling is disabled below.
				hasNext = u1.optInt("has_next") != 0;
				if (fromNetwork) {
					ArrayList<AppStoreItem> storeItems = RecommendationParser.parseAppStoreItems(u1.optJSONArray("app_store"));
					appStoreItems.clear();
					appStoreItems.addAll(storeItems);

					ArrayList<RecommendedAppModel> appModels = RecommendationParser.parseApps(c, u1.optJSONArray("apps"));

					if (pageIndex == 1) {
						insertAds(appModels);
					} else {
						appendApps(appModels);
					}
				}
				listView.onRefreshComplete();
				if (!hasNext) {
					listView.setMode(PullToRefreshBase.Mode.DISABLED);
				}
			}
		});
	}

	private ExecutorService executor = Executors.newSingleThreadExecutor();

	boolean hasNext = true;

	List<RecommendedAppModel> pinnedApps = new LinkedList<RecommendedAppModel>();
	
	/**
	 * Rebuilds apps as the incoming first item, then pinnedApps, then the rest; the argument loses
	 * its first element. E.g. [A, B, C] with pinned [P] gives [A, P, B, C]; pinned [A] gives [A,
	 * B, C], since apps then holds only A.
	 */
	void insertAds(List<RecommendedAppModel> nativeAds) {
		apps.clear();
		RecommendedAppModel firstItem = null;
		if (!nativeAds.isEmpty()) {
			firstItem = nativeAds.remove(0);
		}
		if (firstItem != null) {
			apps.add(firstItem);
		}
		if (!pinnedApps.isEmpty() && !apps.containsAll(pinnedApps)) {
			apps.addAll(pinnedApps);
		}
		apps.addAll(nativeAds);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Id collection runs on a single-thread executor, one task after another. After onDestroy
		// the executor is shut down and late results skip it.
		if (!executor.isShutdown()) {
			executor.execute(new AdIdCollectTask(this, nativeAds));
		}
	}

	/**
	 * Appends a later page at the end, without pinned apps, and hands it to an AdIdReportTask.
	 */
	void appendApps(List< RecommendedAppModel>  nativeAds) {
		apps.addAll(nativeAds);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (!executor.isShutdown()) {
			executor.execute(new AdIdReportTask(this, nativeAds));
		}
	}

	AbsListView.OnScrollListener scrollListener;
	/**
	 * Keeps only apps whose package is not installed; if the install check throws, the app is
	 * kept.
	 */
	public void setCachedApps(ArrayList<RecommendedAppModel> cachedApps_) {
		cachedApps.clear();
		int size = cachedApps_.size();
		for (int i = 0; i < size; i++) {
			
			RecommendedAppModel app = cachedApps_.get(i);
			try {
				if (!PackageUtils.isInstalled(appContext, app.getPackageName())) {
					cachedApps.add(app);
				}
			} catch (Throwable e) {
				cachedApps.add(app);
			}
		}
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void addFooterView(View view) {
		footerViews.add(view);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (adapter != null) {
			adapter.release();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		executor.shutdown();
	}

	public static RecommendationListFragment newInstance(String nativePosId, String gdtAppId, int gdtAdCount) {
		RecommendationListFragment listFragment = new RecommendationListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("NativePosId", nativePosId);
		bundle.putString("GDTAppId", gdtAppId);
		bundle.putInt("GDTAdCount", gdtAdCount);
		listFragment.setArguments(bundle);
		return listFragment;
	}
}

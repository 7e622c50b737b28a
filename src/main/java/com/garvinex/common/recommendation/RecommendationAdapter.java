/*
 * Renders recommended apps and GDT native ads as cards and acts on their buttons. The constructor
 * sizes covers and configures the shared Universal Image Loader singleton if needed. getView binds
 * each row and attaches an AppClickListener whose clicks reach handleItemClick, which picks an
 * action by download priority. For Google Play, pendingDownloadUrl and detached are shared with
 * GooglePlayDownloadTask and OpenUrlTask: the click sets the url and shows a progress bar, the
 * executor resolves it, and the handler opens and clears it.
 */
package com.garvinex.common.recommendation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.garvinex.suite.utils.app.LinkOpener;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.garvinex.suite.utils.storage.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecommendationAdapter extends BaseAdapter {

	Context context;
	private List<RecommendedAppModel> apps;
	private ZMDownloadManager downloadManager;
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Created with no Looper argument, so it posts to the thread that built the adapter;
	 * OpenUrlTask runs there.
	 */
	Handler handler = new Handler();
	
	private int coverWidth;
	private int coverHeight;

	/**
	 * Non-empty while a Google Play click is being resolved; it blocks further googleplay and
	 * ads_click clicks, and rows with the same download url show a progress bar. Starts null,
	 * which isEmpty treats as empty.
	 */
	String pendingDownloadUrl;
	/**
	 * Set by release(); click handling and both Google Play tasks check it so nothing is queued or
	 * opened afterwards.
	 */
	boolean detached;
	private ImageLoader imageLoader;
	private DisplayImageOptions coverOptions, iconOptions;

	public RecommendationAdapter(Context context, List<RecommendedAppModel> apps) {
		this.context = context;
		this.apps = apps;
		this.downloadManager = new ZMDownloadManager(context, context.getContentResolver(), context.getPackageName());
		
		// Screen width less the card margin on both sides, at 16:9; e.g. 1080 px with a 16 px
		// margin gives 1048 by 589 (589.5 truncated).
		coverWidth = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.lib_recommendation_card_view_margin) * 2;
		coverHeight = (int) (coverWidth/16f*9f);
		// Image setup failures are only printed. imageLoader may stay null or uninitialised, which
		// getView checks before loading.
		try {
			this.imageLoader = ImageLoader.getInstance();
			this.coverOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).showImageForEmptyUri(R.drawable.lib_recommendation_pic_ad).showImageOnFail(R.drawable.lib_recommendation_pic_ad)
			.showImageOnLoading(R.drawable.lib_recommendation_pic_ad).build();
			this.iconOptions = new DisplayImageOptions.Builder().cloneFrom(coverOptions).showImageForEmptyUri(R.drawable.lib_recommendation_pic_icon)
					.showImageOnFail(R.drawable.lib_recommendation_pic_icon).showImageOnLoading(R.drawable.lib_recommendation_pic_icon).build();
			// The loader is a process-wide singleton, so only the first adapter that finds it
			// uninitialised configures it.
			if (!imageLoader.isInited()) {
				initImageCache();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tries the primary cache directory and, on IOException, the fallback one; if both fail the
	 * loader stays uninitialised and getView shows no images.
	 */
	private void initImageCache() {
		try {
			File cacheDir = new File(StorageUtils.getCacheDirectory(context) + File.separator + CacheNames.controller);
			initImageLoader(context, cacheDir);
		} catch (IOException e) {
			LogUtil.error("cache can't be initialized when instantiating UniversalImageLoader instance");
			try {
				File fallbackCacheDir = new File(StorageUtils.getCacheDirectory(context) + File.separator + CacheNames.fallback);
				initImageLoader(context, fallbackCacheDir);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Configures the singleton with a 50 MB LRU disk cache named by MD5, a weak-reference memory
	 * cache and three low-priority threads; LIFO order loads the most recently requested images
	 * first. The LruDiskCache constructor is what can throw IOException.
	 */
	private void initImageLoader(Context context, File cacheDir) throws IOException {
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
		.cacheOnDisk(true).build();

		final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.defaultDisplayImageOptions(defaultOptions).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())
				.diskCache(new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 50 * 1024 * 1024))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.threadPoolSize(3)
				.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are recycled: a new view gets a ViewHolder in its tag, a reused one hands its
		// holder back, so every field below is set on each call.
		final RecommendedAppModel app = apps.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.recommendation_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
			holder.briefView = (TextView) convertView.findViewById(R.id.txt_brief);
			holder.detailView = (TextView) convertView.findViewById(R.id.txt_detail);
			holder.coverView = (ImageView) convertView.findViewById(R.id.img_cover);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.downloadButton = (Button) convertView.findViewById(R.id.btn_download);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.img_download);
			holder.adImageView = (ImageView) convertView.findViewById(R.id.ad_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleView.setText(app.getTitle());
		holder.briefView.setText(app.getBrief());
		holder.detailView.setText(app.getDetail());
		// Ad rows clamp the detail to three lines; others reset to unlimited so a recycled ad row
		// does not keep the limit.
		if(app.getAdsObject() != null) {
			holder.detailView.setMaxLines(3);
		} else {
			holder.detailView.setMaxLines(Integer.MAX_VALUE);
		}
		holder.detailView.setVisibility(TextUtils.isEmpty(app.getDetail()) ? View.GONE : View.VISIBLE);

		ViewGroup.LayoutParams lp = holder.coverView.getLayoutParams();
		lp.width = coverWidth;
		lp.height = coverHeight;
		holder.coverView.setVisibility( URLUtil.isValidUrl(app.getCoverUrl())? View.VISIBLE: View.GONE);
		// Reset for recycled views; only GDT ad rows turn the badge on again below.
		holder.adImageView.setVisibility(View.GONE);

		if(app.getAdsObject() instanceof NativeADDataRef) {
			// 广点通广告
			NativeADDataRef adObject = (NativeADDataRef)app.getAdsObject();
			// Exposure goes to the ad SDK once per model; the flag stops repeat reports when the
			// row scrolls back into view.
			if(!app.isHasExposured()) {
				adObject.onExposured(convertView);
				app.setHasExposured(true);
			}
			holder.downloadButton.setText(getAdButtonText(adObject));
			// Ad rows carry the ad object in the button tag; other rows clear it so a recycled
			// button holds no stale ad.
			holder.downloadButton.setTag(adObject);
			holder.adImageView.setVisibility(View.VISIBLE);
			holder.adImageView.setImageResource(R.drawable.icon_ad_h);
		} else {
			holder.downloadButton.setTag(null);
			boolean isInstalled = PackageUtils.isInstalled(context, app.getPackageName());
			holder.downloadButton.setText(isInstalled?R.string.lib_recommendation_open: R.string.lib_recommendation_download);
		}

		holder.downloadButton.setOnClickListener(new AppClickListener(this, app));

		if (imageLoader != null && imageLoader.isInited()) {
			imageLoader.displayImage(app.getIconUrl(), holder.iconView, iconOptions);
			imageLoader.displayImage(app.getCoverUrl(), holder.coverView, coverOptions);
		}

		// Shows the spinner only on rows whose download url matches the one being resolved.
		if (!TextUtils.isEmpty(pendingDownloadUrl) && pendingDownloadUrl.equals(app.getDownloadUrl())) {
			holder.progressBar.setVisibility(View.VISIBLE);
		} else {
			holder.progressBar.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Launches the app when installed; otherwise dispatches on the priority string, which the
	 * parser fills with optString, so a missing key gives an empty string and reaches default.
	 */
	void handleItemClick(RecommendedAppModel app, View view) {
		if (PackageUtils.isInstalled(context, app.getPackageName())) {
			Intent intent = PackageUtils.getLaunchIntent(context, app.getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			switch (app.getDownloadPriority()) {
			case "link_open":
				// 打开链接
				LinkOpener.openLink(context, app.getLinkUrl());
				break;
			case "direct_download":
				// 直接下载
				startDownload(app.getTitle(), app.getDownloadUrl(), app.getAdverId() + "");
				break;
			case "appstore_download":
				// 打开市场使用市场下载
				openApp(app.getPackageName());
				break;
			case "googleplay_download":
				// 打开GooglePlay下载
				if(TextUtils.isEmpty(pendingDownloadUrl) && !detached) {
					pendingDownloadUrl = app.getDownloadUrl();
					notifyDataSetChanged();
					executor.execute(new GooglePlayDownloadTask(this));
				}
				break;
			case "ads_click":
				// 使用广告点击打开
				if(TextUtils.isEmpty(pendingDownloadUrl) && !detached) {
					Object adObj = app.getAdsObject();
					if(adObj instanceof NativeADDataRef) {
						NativeADDataRef adData = (NativeADDataRef)adObj;
						adData.onClicked(view);
					}
				}
				break;
			default:
				LinkOpener.openLink(context, app.getLinkUrl());
				break;
		}
	}
}

/**
 * Queues a download of downloadUrl into the public Downloads directory, listed in the downloads UI
 * and keyed by the adverId string passed in.
 */
private void startDownload(String title, String downloadUrl, String adverId) {
	Uri srcUri = Uri.parse(downloadUrl);

	ZMDownloadManager.Request request = new ZMDownloadManager.Request(srcUri);
	request.setVisibleInDownloadsUi(true);
	request.setTitle(title);
	request.setPrimaryKey(adverId);
	request.setAllowedNetworkTypes(3);
	request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
	request.setIsPostData(true);

	downloadManager.handleEnqueue(context, request);
}

private void openApp(String packageName) {
	// Works on a copy of the static store list, which the fragment clears and refills on each
	// response, so the loop sees a fixed list.
	ArrayList<AppStoreItem> appStoreItems = new ArrayList<AppStoreItem>(RecommendationListFragment.appStoreItems);
	for (int i = 0; i < appStoreItems.size(); i++) {
		AppStoreItem appStoreItem = appStoreItems.get(i);
		// Stores are tried in server order; the first that opens the package ends the search, and
		// an empty list goes straight to the store page.
		if (LinkOpener.openInAppStore(context, packageName, appStoreItem.getPackageName())) {
			return;
		}
	}
	LinkOpener.openAppStorePage(context, packageName);
}

/**
 * Sets the flag and shuts down the executor. Queued and delayed tasks check the flag and then do
 * nothing.
 */
public void release() {
	detached = true;
	// shutdown() lets queued tasks run but rejects new ones; handleItemClick checks detached
	// first, so it never submits after this.
	executor.shutdown();
}

public void bindAdButton(Button downloadButton, NativeADDataRef appData) {
	if (downloadButton != null && appData != null) {
		downloadButton.setText(getAdButtonText(appData));
	}
}

/**
 * Null data gives the more label and non-app ads the look label; app ads are labelled by status,
 * unknown statuses fall back to look, and downloading formats the progress into its string.
 */
private String getAdButtonText(NativeADDataRef appData) {
	String result = null;
	if (appData == null) {
		result = context.getResources().getString(R.string.GD_TU_more);
	} else {
		if (!appData.isAPP()) {
			result = context.getResources().getString(R.string.GD_TU_look);
		} else {
			switch (appData.getAPPStatus()) {
		case 1: // 应用状态为已安装
			result = context.getResources().getString(R.string.GD_TU_launch);
			break;
		case 4: // 应用状态为下载中
			result = String.format(context.getResources().getString(R.string.GD_TU_downloading), appData.getProgress());
			break;
		case 8: // 应用状态为下载完成，可开始安装
			result = context.getResources().getString(R.string.GD_TU_install);
			break;
		case 16: // 应用状态为下载失败，需重新下载
			result = context.getResources().getString(R.string.GD_TU_retry);
			break;
		case 2: // 应用已有更新
			result = context.getResources().getString(R.string.GD_TU_upgrade);
			break;
		case 0: // 应用状态为未下载
			result = context.getResources().getString(R.string.GD_TU_download);
			break;
		default:
			result = context.getResources().getString(R.string.GD_TU_look);
		}
		}
	}
	return result;
}

private static class ViewHolder {
	Button downloadButton;
	ImageView coverView, iconView, adImageView;
	
	TextView titleView, briefView, detailView;
	ProgressBar progressBar;
}
}

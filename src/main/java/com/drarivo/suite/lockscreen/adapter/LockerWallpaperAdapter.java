/*
 * Builds a lock-screen wallpaper panel by hand inside a caller-supplied ViewGroup. showWallpapers
 * picks six entries at random and lays them out in three rows: one full-width row, a row of three,
 * and a wide row with two slots. The right slot of the wide row is kept across redraws and holds
 * either a wallpaper item or a spare view. Thumbnails load through Universal Image Loader with a
 * sizing query rewritten onto each url, and each item's progress bar is tagged with its origin url
 * so setLoadingTag can find it. Other entry points fetch a wallpaper-list entry or native ads,
 * build ad cards for them and start downloads, and package-visible helpers provide the animations
 * and a main-thread Handler.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.network.NetworkChecker;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.download.DownloadCompleteRegistrar;
import com.drarivo.suite.lockscreen.logic.lockerNews.LockerWallpaperAdLoader;
import com.drarivo.suite.lockscreen.logic.lockerNews.LockerWallpaperFetcher;
import com.drarivo.suite.lockscreen.model.LockerWallpaperList;
import com.drarivo.suite.lockscreen.model.LockerWallpaperListGroup;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.ImageLoaderHelper;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LockerWallpaperAdapter {
    /**
     * Row heights in dp; the constructor converts each to pixels for the current screen density.
     */
    private final int SINGLE_ROW_DP = 160;
    private final int THREE_ROW_DP = 158;
    private final int WIDE_ROW_DP = 240;
    /**
     * Origin image url of the wallpaper whose progress bar is shown; an empty string means no bar
     * is shown.
     */
    String loadingTag = "";

    Context context;
    private ViewGroup container;
    private LayoutInflater inflater;

    private int singleRowHeight;
    private int threeRowImageHeight;
    private int wideRowImageHeight;
    private int padding;
    private int picPadding;
    private ImageLoader mImageLoader;

    /**
     * Cleared together with the views each time showWallpapers redraws.
     */
    Map<String, ImageView> hideContentMap;

    private DisplayImageOptions mPhotoOptions;
    private DisplayImageOptions mAdCoverOptions;
    private DisplayImageOptions mAdIconOptions;
    /**
     * The ad-slot container, the wallpaper item inside it and the spare view live in fields, so
     * addWideWallpaperRow moves them into each new row instead of inflating them again.
     */
    FrameLayout mAdContainer;
    View mAdItemView;
    View mSpareAdView;

    private LockerWallpaperFetcher mWallPaperFetcher;
    LockerWallpaperAdLoader mWallPaperAdLoader;
    private TextView mTvDownload;
    private Handler mHandler;
    /**
     * Card of the most recently built ad view; each call to createZuiAdView or createGdAdView
     * replaces it.
     */
    private CardView mAdView;




    public  LockerWallpaperAdapter(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        // Emptying the container here means the first showWallpapers call sees zero children and
        // plays the slide-in animation.
        this.container.removeAllViews();
        this.inflater = LayoutInflater.from(context);

        // applyDimension scales by density, so 160dp at density 2.0 gives 320px; the cast
        // truncates any fraction.
        singleRowHeight  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SINGLE_ROW_DP, this.context.getResources().getDisplayMetrics());
        threeRowImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, THREE_ROW_DP, this.context.getResources().getDisplayMetrics());
        wideRowImageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, WIDE_ROW_DP, this.context.getResources().getDisplayMetrics());
        padding = this.context.getResources().getDimensionPixelSize(R.dimen.locker_wallpaper_padding_content);
        picPadding = this.context.getResources().getDimensionPixelSize(R.dimen.locker_wallpaper_padding_pic);

        // Half the screen width left after three 3dp gaps. On a 1080px screen at density 3.0 that
        // is (1080 - 27) * 0.5 = 526px wide, and half of that, 263px, high.
        mAdImageWidth = (int) ((DisplayUtils.getScreenWidth(this.context)
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, this.context.getResources().getDisplayMetrics()) * 3) * 0.5f);
        mAdImageHeight = (int) (mAdImageWidth * 0.5f);


        hideContentMap = new HashMap<>();

        // Any exception in this block is only printed, so the loader or the option objects can be
        // left null.
        try {
            this.mImageLoader = ImageLoader.getInstance();

            mPhotoOptions = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();

            mAdCoverOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.lib_recommendation_pic_ad)
                    .showImageOnFail(R.drawable.lib_recommendation_pic_ad)
                    .showImageOnLoading(R.drawable.lib_recommendation_pic_ad)
                    .build();

            mAdIconOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.lib_recommendation_pic_icon)
                    .showImageOnFail(R.drawable.lib_recommendation_pic_icon)
                    .showImageOnLoading(R.drawable.lib_recommendation_pic_icon)
                    .build();

            // The options are plain builders and need no loader, but displayImage needs the loader
            // initialised before any image is shown.
            if (!mImageLoader.isInited()) {
                ImageLoaderHelper.initImageLoader(this.context);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Keeps only scheme, host and path of the url.
    private String stripUrlQuery(String url) {
        String ret;
        if (url == null) {
            ret = "";
        } else {
            Uri uri = Uri.parse(url);
            ret = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
            ret = ret.toString();
        }
        return ret;
    }

    public void showWallpapers(List<Wallpaper> wallpapers) {
        // Null or empty input returns early and leaves the current views in place.
        if (wallpapers == null || wallpapers.isEmpty()) return;

        // Set directly instead of through setLoadingTag, because the old progress bars are removed
        // just below.
        loadingTag = "";
        // Read before removeAllViews, so only the first fill of an empty container slides in.
        boolean isEmpty = container.getChildCount() == 0;

        container.removeAllViews();
        hideContentMap.clear();

        // Only the first six indices are used. With fewer than six wallpapers the indices repeat,
        // so one wallpaper can fill several slots.
        List<Integer> rand = pickRandomIndices(wallpapers.size());
        Integer[] largeDefine;
        Integer[] smallDefine;

        {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            // Each array supplies width, height and quality to the three format fields. On a
            // 1080x1920 screen the large one gives "thumbnail/540x960/quality/60" and the small
            // one gives "thumbnail/360x640/quality/60".
            largeDefine = new Integer[]{dm.widthPixels / 2, dm.heightPixels / 2, 60};
            smallDefine = new Integer[]{dm.widthPixels / 3, dm.heightPixels / 3, 60};
        }

        Wallpaper w0 = wallpapers.size() > rand.get(0) ? wallpapers.get(rand.get(0)) : null;
        // The url is rewritten on the Wallpaper object itself, and stripping the old query first
        // stops a later redraw from stacking a second query onto it. The Integer array is passed
        // as the format's varargs and fills all three fields.
        w0.setThumbnailImageUrl(stripUrlQuery(w0.getThumbnailImageUrl()) + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", largeDefine));
        // w0 gets the half-screen size because it fills the full-width single row.
        addSingleWallpaperRow(w0);

        Wallpaper w1 = wallpapers.size() > rand.get(1) ? wallpapers.get(rand.get(1)) : null;
        w1.setThumbnailImageUrl(stripUrlQuery(w1.getThumbnailImageUrl()) + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", smallDefine));

        Wallpaper w2 = wallpapers.size() > rand.get(2) ? wallpapers.get(rand.get(2)) : null;
        w2.setThumbnailImageUrl(stripUrlQuery(w2.getThumbnailImageUrl()) + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", smallDefine));

        Wallpaper w3 = wallpapers.size() > rand.get(3) ? wallpapers.get(rand.get(3)) : null;
        w3.setThumbnailImageUrl(stripUrlQuery(w3.getThumbnailImageUrl()) + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", smallDefine));

        // w1 to w3 use the third-screen size for the three-column row.
        addThreeWallpaperRow(w1, w2, w3);

        Wallpaper w4 = wallpapers.size() > rand.get(4) ? wallpapers.get(rand.get(4)) : null;
        w4.setThumbnailImageUrl(stripUrlQuery(w4.getThumbnailImageUrl()) + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", smallDefine));

        Wallpaper w5 = wallpapers.size() > rand.get(5) ? wallpapers.get(rand.get(5)) : null;
        w5.setThumbnailImageUrl(stripUrlQuery(w5.getThumbnailImageUrl()) + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", smallDefine));

        // w4 fills the left slot. w5 is bound only while the persistent right slot still holds the
        // wallpaper item.
        addWideWallpaperRow(w4, w5, isEmpty);

        if (isEmpty) animateIn(container);
    }

    // Distinct random indices below totalCount, drawn from at least 12 tries until six are found
    // (or all of them when there are fewer), then repeated to reach six.
    private List<Integer> pickRandomIndices(int totalCount) {
        // Needs at least 12 draws and keeps drawing while fewer than min(6, totalCount) distinct
        // indices are found, so a large list can yield up to 12. nextInt throws on zero, and
        // showWallpapers returns early on an empty list.
        Random random = new Random();
        List<Integer> result = new LinkedList<Integer>();
        for (int i=0; i<12 || result.size() < Math.min(6, totalCount); i++) {
            int n = random.nextInt(totalCount);
            if (!result.contains(n)) result.add(n);
        }
        while (result.size() < 6) result.add(result.get(result.size() % totalCount));

        return result;
    }

    private void addSingleWallpaperRow(Wallpaper wallpaper) {
        // Inflated with no parent, so the layout root's own XML size is not applied; the row built
        // below sets the size.
        View view = inflater.inflate(R.layout.locker_wallpaper_item, null);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Full width, the single-row height, and margins on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, singleRowHeight);
        params.setMargins(padding, 0, padding, 0);
        row.setLayoutParams(params);
        row.addView(view);

        bindWallpaperView(view, wallpaper);

        // Because the row already has LayoutParams, addView keeps them rather than generating
        // defaults.
        container.addView(row, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addThreeWallpaperRow(Wallpaper first, Wallpaper second, Wallpaper third) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, threeRowImageHeight);
        // The top margin of picPadding sets the gap between this row and the row above.
        primaryParams.setMargins(padding, picPadding, padding, 0);
        row.setLayoutParams(primaryParams);

        // The first and third items share this one params object, so a change to it affects both.
        // Zero width with weight 1 splits the row's width equally among the three items.
        LinearLayout.LayoutParams sideParams = new LinearLayout.LayoutParams(
                0,
                threeRowImageHeight
        );
        sideParams.weight = 1;
        sideParams.gravity = Gravity.CENTER_HORIZONTAL;

        {
            View view = inflater.inflate(R.layout.locker_wallpaper_item, null);
            view.setLayoutParams(sideParams);
            bindWallpaperView(view, first);
            row.addView(view);
        }

        {
            View view = inflater.inflate(R.layout.locker_wallpaper_item, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    threeRowImageHeight
            );
            params.weight = 1;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // Only the middle item gets horizontal margins, which puts a picPadding gap on each
            // side of it.
            params.setMargins(picPadding, 0, picPadding, 0);
            view.setLayoutParams(params);
            bindWallpaperView(view, second);
            row.addView(view);
        }

        {
            View view = inflater.inflate(R.layout.locker_wallpaper_item, null);
            view.setLayoutParams(sideParams);
            bindWallpaperView(view, third);
            row.addView(view);
        }

        container.addView(row, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void addWideWallpaperRow(Wallpaper wallpaper, Wallpaper adWallpaper, boolean isEmpty) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, wideRowImageHeight);
        primaryParams.setMargins(padding, picPadding, padding, 0);
        row.setLayoutParams(primaryParams);

        LinearLayout.LayoutParams sideParams = new LinearLayout.LayoutParams(
                0,
                wideRowImageHeight
        );
        sideParams.weight = 1;
        sideParams.gravity = Gravity.CENTER_HORIZONTAL;

        {
            View view = inflater.inflate(R.layout.locker_wallpaper_item, null);
            view.setLayoutParams(sideParams);
            bindWallpaperView(view, wallpaper);
            row.addView(view);
        }

        // The first call creates the slot. Later calls detach it from its previous row by emptying
        // that row, which showWallpapers has already removed from the container.
        if (mAdContainer == null) {
            mAdContainer = new FrameLayout(context);
        } else {
            ViewGroup tmp = (ViewGroup) mAdContainer.getParent();
            if (tmp != null) tmp.removeAllViews();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, wideRowImageHeight);
        params.weight = 1;
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // Left margin only, giving the gap between the two wide items.
        params.setMargins(picPadding, 0, 0, 0);
        mAdContainer.setLayoutParams(params);
        row.addView(mAdContainer);

        // The selected flag on the item view marks that the slot shows a wallpaper. The first call
        // sets the flag and binds adWallpaper.
        if (mAdItemView == null) {
            mAdItemView = inflater.inflate(R.layout.locker_wallpaper_item, null);
            mAdItemView.setSelected(true);
            mAdItemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            bindWallpaperView(mAdItemView, adWallpaper);
            mAdContainer.addView(mAdItemView);

        } else if (mAdItemView != null) {
            // While selected, the item is re-added if it was detached; otherwise it is only
            // rebound, since it stays inside the kept container.
            if (mAdItemView.isSelected()) {
                if (mAdItemView.getParent() == null) {
                    mAdItemView.setSelected(true);
                    mAdItemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    bindWallpaperView(mAdItemView, adWallpaper);
                    mAdContainer.addView(mAdItemView);
                } else {
                    bindWallpaperView(mAdItemView, adWallpaper);
                }
            } else {
                // When not selected, the slot shows mSpareAdView instead, added only if it has no
                // parent, and adWallpaper is not bound. If mSpareAdView is null the slot stays
                // empty.
                if (mSpareAdView != null) {
                    if (mSpareAdView.getParent() == null) {
                        mAdContainer.addView(mSpareAdView);
                    }
                }
            }
        }

        container.addView(row, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows the list gathered so far; timeStamp is the cursor the last page was asked from.
     */
    public void put(List<Wallpaper> wallpapers, long timeStamp) {
        showWallpapers(wallpapers);
    }

    /**
     * Before a fresh load: hides the progress bar of a wallpaper still being applied.
     */
    public void resetUi() {
        setLoadingTag("");
    }

    public String getLoadingTag() {
        return loadingTag;
    }

    public void setLoadingTag(String loadingTag) {
        // findViewWithTag compares tags with equals and returns the first match. When one
        // wallpaper fills several slots, only the first slot's bar is hidden or shown.
        if (!TextUtils.isEmpty(this.loadingTag)) {
            ProgressBar prevLoader = (ProgressBar) container.findViewWithTag(this.loadingTag);
            if (prevLoader != null && prevLoader.getVisibility() == View.VISIBLE) {
                prevLoader.setVisibility(View.GONE);
            }
        }

        this.loadingTag = loadingTag;
        // An empty new tag only hides the previous bar and shows none.
        if (!TextUtils.isEmpty(loadingTag)) {
            ProgressBar loader = (ProgressBar) container.findViewWithTag(this.loadingTag);
            if (loader != null && loader.getVisibility() != View.VISIBLE) {
                loader.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindWallpaperView(View view, Wallpaper wallpaper) {
        // A null wallpaper leaves the inflated item with its layout defaults and no click
        // listener.
        if (wallpaper == null) return;

        ProgressBar loader = (ProgressBar) view.findViewById(R.id.locker_wallpaper_progress);
        // This origin-url tag is how setLoadingTag finds the bar later.
        loader.setTag(wallpaper.getOriginImageUrl());

        final ImageView img = (ImageView) view.findViewById(R.id.locker_wallpaper_img);
        final TextView contentHide = (TextView) view.findViewById(R.id.locker_wallpaper_fail_text);
        // Reset on every bind, because mAdItemView is rebound across redraws and could still show
        // its failure text.
        contentHide.setVisibility(View.GONE);

        loadThumbnail(wallpaper, loader, img, contentHide);

        view.setOnClickListener(new WallpaperClickListener2(this, loader, contentHide, wallpaper, img));
    }

    
    final void loadThumbnail(Wallpaper wallpaper, ProgressBar loader, ImageView img, TextView contentHide) {
        // mPhotoOptions clears img before loading, caches in memory and on disk, scales exactly,
        // decodes as ARGB_8888 and fades in over 300 ms. The result goes to
        // WallpaperImageLoadingListener with the same views.
        mImageLoader.displayImage(
                wallpaper.getThumbnailImageUrl(), img, mPhotoOptions, new WallpaperImageLoadingListener(this, loader, wallpaper, contentHide, img));
    }

    private void animateIn(View target) {
        // Set before the animator starts, so the first drawn frame already matches the start value
        // of 500.
        target.setTranslationY(500.0f);

        ValueAnimator anim = ValueAnimator.ofFloat(500.0f, 0.0f);
        // The ValueAnimator only produces values from 500 to 0; the update listener receives each
        // one along with the target.
        anim.addUpdateListener(new TranslationYUpdateListener(this, target));
        // A tension of 0.8 overshoots slightly past 0 before settling, within the 300 ms duration.
        anim.setInterpolator(new OvershootInterpolator(0.8f));
        anim.setDuration(300);
        anim.start();
    }

    void crossFade(View fadeOut, View fadeIn, AnimatorListenerAdapter listener) {


        // Both animators keep ValueAnimator's default duration. playTogether runs them in
        // parallel, and a listener on the set fires once for the pair, not once per animator.
        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator aOut = ValueAnimator.ofFloat(1.0f, 0.0f);
        aOut.addUpdateListener(new AlphaUpdateListener(this, fadeOut));

        ValueAnimator aIn = ValueAnimator.ofFloat(0.0f, 1.0f);
        aIn.addUpdateListener(new AlphaFadeUpdateListener(this, fadeIn));

        animatorSet.playTogether(aOut, aIn);

        animatorSet.addListener(listener);

        animatorSet.start();
    }

    final Handler getHandler() {
        // Created on first use on the main looper, so work posted to it runs on the UI thread
        // whichever thread posts it.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }


    /**
     * The fetcher's first usable entry is shown through LockerWallpaperCallback. With none, or on
     * failure, ads come from loadZuiAds.
     */
    public void loadLockerNews(){
        // Created once and reused by later calls.
        if (mWallPaperFetcher== null) {
            mWallPaperFetcher= new LockerWallpaperFetcher();
        }
        mWallPaperFetcher.fetchWallpaperList(context, new LockerWallpaperCallback(this));
    }
    final void loadZuiAds() {
        // Kept in the field after creation; refreshDownloadText reads the action text from it.
        if(mWallPaperAdLoader == null){
            mWallPaperAdLoader = new LockerWallpaperAdLoader(context);
        }
        mWallPaperAdLoader.loadAd(new NativeAdLoadListener(this));
    }

    View createZuiAdView(LockerWallpaperList data) {
        final View view = inflater.inflate(R.layout.locker_wallpaper_fb_ad_item, null);
        // Overwrites mAdView with this card.
        mAdView = (CardView) view.findViewById(R.id.locker_wallpaper_fb_ad_box);
        ImageView img = (ImageView) view.findViewById(R.id.img_cover);
        TextView tvTitle = (TextView) view.findViewById(R.id.txt_title);
        TextView tvDetail = (TextView) view.findViewById(R.id.txt_detail);
        ImageView icon = (ImageView) view.findViewById(R.id.img_icon);
        TextView mTv_download = (TextView) view.findViewById(R.id.btn_download);
        // The label is set, and the analytics event logged, only when data is non-null.
        updateDownloadLabel(mTv_download, data);
        ImageView adImg = (ImageView)view.findViewById(R.id.ad_img);
        adImg.setImageResource(R.drawable.icon_ad_g);

        // Attached before the null check, so a card built from null data is clickable too.
        mAdView.setOnClickListener(new AdOpenClickListener(this, mTv_download, data));

        // With null data only the cover image is sized and shown; the title, detail and icon keep
        // their layout defaults.
        if (data == null) {
            if (img != null) {
                ViewGroup.LayoutParams params = img.getLayoutParams();
                params.width = mAdImageWidth;
                params.height = mAdImageHeight;

                img.setVisibility(View.VISIBLE);
            }

        } else {
            tvTitle.setText(data.getTitle());
            tvDetail.setText(data.getDesc());
            if (mImageLoader != null) {

                // The params object is changed in place while the view is still unattached, so the
                // new size applies when the view is first measured.
                ViewGroup.LayoutParams params = img.getLayoutParams();
                params.width = mAdImageWidth;
                params.height = mAdImageHeight;

                this.mImageLoader.displayImage(
                        data.getIconUrl(), icon, mAdIconOptions);
                this.mImageLoader.displayImage(
                        data.getCoverUrl(), img, mAdCoverOptions);

            }
        }
        return view;
    }


    void startDownload(LockerWallpaperList data) {
        // When offline, a toast is shown and the download manager is never created.
        if (NetworkChecker.isNetworkAvailable(context)) {
            try {
                ZMDownloadManager downloadManager = new ZMDownloadManager(context, context.getContentResolver(), context.getPackageName());
                Uri srcUri = Uri.parse(data.getDownloadUrl());

                ZMDownloadManager.Request request = new ZMDownloadManager.Request(srcUri);
                request.setVisibleInDownloadsUi(true);
                request.setTitle(data.getTitle());
                request.setAllowedNetworkTypes(3);
                // The file is saved into the public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/");
                request.setIsPostData(false);
                downloadManager.handleEnqueue(context, request, new DownloadedFileCallback(this), null);
                new DownloadCompleteRegistrar().register(downloadManager, context.getApplicationContext());
                // The package name is stored only after the enqueue and the registrar both return
                // without throwing.
                LockerSettings.setZuiLockerWallpaperListPackage(data.getPackageName());
            }catch (Throwable e){
                ToastUtils.showToast(R.string.contribute_connection_fail);
            }
        }else{
            ToastUtils.showToast(R.string.contribute_connection_fail);
        }
    }

    private void updateDownloadLabel(TextView tv_download, LockerWallpaperList data) {

        if(data!=null){
            MobclickAgent.onEvent(context, "LockerWallpaperDisplayZUIAd");
            // The type "link_open" gets the look label and an unselected state; any other type
            // gets the download label and a selected state.
            if(data.getType().equals("link_open")){
                tv_download.setText(context.getResources().getString(R.string.GD_TU_look));
                tv_download.setSelected(false);
            }else{
                tv_download.setText(context.getResources().getString(R.string.GD_TU_download));
                tv_download.setSelected(true);
            }
        }

    }

    private int mAdImageWidth;
    private int mAdImageHeight;


    View createGdAdView(NativeADDataRef data) {
        final View view = inflater.inflate(R.layout.locker_wallpaper_fb_ad_item, null);
        mAdView = (CardView) view.findViewById(R.id.locker_wallpaper_fb_ad_box);
        ImageView img = (ImageView) view.findViewById(R.id.img_cover);
        TextView tvTitle = (TextView) view.findViewById(R.id.txt_title);
        TextView tvBrief = (TextView) view.findViewById(R.id.txt_brief);
        TextView tvDetail = (TextView) view.findViewById(R.id.txt_detail);
        ImageView icon = (ImageView) view.findViewById(R.id.img_icon);
        mTvDownload  = (TextView) view.findViewById(R.id.btn_download);
        // Unlike the other card, this event is logged even when data is null.
        MobclickAgent.onEvent(context,"LockerWallpaperDisplayGDAd");
        ImageView adImg = (ImageView)view.findViewById(R.id.ad_img);
        adImg.setImageResource(R.drawable.icon_ad_h);
        // This click listener receives only the adapter.
        mAdView.setOnClickListener(new GdAdClickListener(this));


        if (data == null) {
            if (img != null) {
                ViewGroup.LayoutParams params = img.getLayoutParams();
                params.width = mAdImageWidth;
                params.height = mAdImageHeight;

                img.setVisibility(View.VISIBLE);
            }

        } else {
            // Must come after mTvDownload is assigned above, since that is the view it writes to.
            refreshDownloadText();
            tvTitle.setText(data.getTitle());
            tvBrief.setText(data.getDesc());
            // The brief and the detail views both show the ad's description.
            tvDetail.setText(data.getDesc());
            // Reports this ad as shown against the card view, before its images load.
            data.onExposured(mAdView);
            if (mImageLoader != null) {

                ViewGroup.LayoutParams params = img.getLayoutParams();
                params.width = mAdImageWidth;
                params.height = mAdImageHeight;

                this.mImageLoader.displayImage(
                        data.getIconUrl(), icon, mAdIconOptions);
                this.mImageLoader.displayImage(
                        data.getImgUrl(), img, mAdCoverOptions);
            }
        }
        return view;
    }


    final void refreshDownloadText() {
        try {
            // If either field is null, nothing changes; an empty action text keeps the current
            // label. Any Throwable is reported to analytics instead of being thrown.
            if(mWallPaperAdLoader!=null && mTvDownload != null) {
                String text = mWallPaperAdLoader.getActionText();
                if (!TextUtils.isEmpty(text)) {
                    mTvDownload.setText(text);
                }
            }
        } catch (Throwable e) {
            MobclickAgent.reportError(context, "updateDownloadText Throwable " + e.toString());
        }
    }

    /**
     * Package-private, so other classes in this package can read it; it stays null until
     * setListener is called.
     */
    WallpaperActionListener listener;

    public void setListener(WallpaperActionListener listener) {
        this.listener = listener;
    }

    public interface WallpaperActionListener {
        void onDismiss();
        void onWallpaperClick(Wallpaper wallpaper);
        boolean shouldIntercept();
        void onLaunchIntent(Intent intent);
    }

}

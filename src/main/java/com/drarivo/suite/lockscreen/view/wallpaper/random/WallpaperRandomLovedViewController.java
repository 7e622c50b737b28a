/*
 * Left pane of a sliding layout that shows loved wallpapers in a pager, lets the user delete one,
 * and shares the current card to several platforms. Loading, marking and share-image work runs on
 * a single-thread executor, and results come back through uiHandler. A share starts in
 * shareCurrentWallpaper, which records the cropped image URL in shareImageUrl.
 * LoadShareBitmapRunnable, ShareImageRunnable, ShareImageResultCallback and ShareResultRunnable
 * then compose and deliver the image, checking that URL against the current page to drop stale
 * results. initViews, initListeners and initData must run in that order, since each uses what the
 * previous one set up.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.random;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.share.auth.ShareListener;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.WallpaperListPagerAdapter;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.event.LovedEvent;
import com.drarivo.suite.lockscreen.view.wallpaper.random.WallpaperRandomCardLovedView.CardAction;
import com.drarivo.suite.lockscreen.fragment.WallpaperRandomFragment;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppContext;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.network.NetworkChecker;
import converter.chinese.text.TextConverter;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WallpaperRandomLovedViewController extends AbstractSlidingLayout {
    protected final float overshootTension = 3.0f;

    /**
     * Durations in ms: 400 for the share icons and the unanimated delete-icon change, 600 for the
     * animated one.
     */
    protected final int animDuration = 400;
    protected final int animDurationLong = 600;

    /**
     * Its current item decides which fragment the share, delete and staleness checks refer to.
     */
    WallpaperRandomViewPager viewPager;

    protected ImageView wechatImg;
    protected ImageView momentsImg;
    protected ImageView weiboImg;
    protected ImageView qzoneImg;
    protected ImageView moreImg;

    /**
     * Background tasks post their UI work here.
     */
    protected Handler uiHandler;

    private LinearLayout titleBox;
    private ImageView titleImg;

    protected WallpaperListPagerAdapter adapter;

    ImageView deleteLikeImg;
    private ImageView goDeclareImg;

    /**
     * Loved wallpapers in display order; addLovedWallpaper keeps equal duplicates out.
     */
    protected List<Wallpaper> lovedWallpapers;

    private RelativeLayout shadowBox;
    /**
     * Shared by setCardAction and playIconBounce, so each replaces the other's reference, and
     * setCardAction ends whatever set it holds.
     */
    private AnimatorSet cardAnimator;
    private AnimatorSet shareIconsAnimator;

    /**
     * Last action applied by setCardAction, kept so the same animation is not replayed.
     */
    private CardAction.ActionType cardAction;

    /**
     * A single worker thread, so submitted tasks run one at a time in submission order.
     */
    protected ExecutorService executor;

    /**
     * Hidden offset that resetShareIcons moves the share icons to and from which showShareIcons
     * animates them back to 0.
     */
    private float shareIconsTransY;
    protected WallpaperDownloader imageHelper;
    /**
     * URL of the share image being prepared, or null when none is. shareCurrentWallpaper sets it,
     * and it is cleared when the result or failure arrives. It is compared with the current page
     * to spot stale work.
     */
    protected String shareImageUrl;

    private RelativeLayout deleteLikeBox;

    /**
     * Receives share begin and request events. It may be null, and ShareResultRunnable checks for
     * that.
     */
    ShareRandomWallpaperListener shareListener;

    boolean canShare;

    public WallpaperRandomLovedViewController(Context context) {
        super(context);
    }

    public WallpaperRandomLovedViewController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperRandomLovedViewController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLeftRes() {
        return R.layout.wallpaper_random_loved_view_controller;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // new Handler() binds to the looper of the thread running initViews.
        uiHandler = new Handler();
        executor = Executors.newSingleThreadExecutor();

        // Both panes of the sliding layout span the full screen width.
        leftWidth = screenWidth;
        rightWidth = screenWidth;

        lovedWallpapers = new LinkedList();

        shareIconsTransY = getResources().getDimension(R.dimen.wallpaper_share_translation_y);
    }

    /**
     * Appends a wallpaper unless an equal one is already present, then refreshes the adapter and
     * jumps without animation to the new last page. For example, with three loved items the new
     * one lands at index 3.
     */
    protected void addLovedWallpaper(Wallpaper wallpaper) {
        // Recreated lazily so the method still works if the list was never set up.
        if (lovedWallpapers == null) {
            lovedWallpapers = new LinkedList<Wallpaper>();
        }
        int size = lovedWallpapers.size();
        for (int i = 0; i < size; i++) {
            if (lovedWallpapers.get(i).equals(wallpaper)) {
                return;
            }
        }

        lovedWallpapers.add(wallpaper);
        adapter.setWallpapers(lovedWallpapers);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(lovedWallpapers.size() - 1, false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        viewPager = (WallpaperRandomViewPager) getLeftView().findViewById(R.id.wallpaper_random_loved_viewpager);

        deleteLikeBox = (RelativeLayout) getLeftView().findViewById(R.id.wallpaper_random_delete_like_box);

        deleteLikeImg = (ImageView) getLeftView().findViewById(R.id.wallpaper_random_delete_like_img);

        goDeclareImg = (ImageView) getLeftView().findViewById(R.id.wallpaper_random_go_declare);

        adapter = new WallpaperListPagerAdapter(getContext());
        // The adapter reads its page title from shareImageUrl through this provider.
        adapter.setTitleProvider(new ShareImageUrlProviderImpl(this));
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        titleImg = (ImageView) getLeftView().findViewById(R.id.wallpaper_random_loved_title_img);
        titleBox = (LinearLayout) getLeftView().findViewById(R.id.wallpaper_random_loved_title_box);

        wechatImg = (ImageView) getLeftView().findViewById(R.id.random_share_wechat_img);
        momentsImg = (ImageView) getLeftView().findViewById(R.id.random_share_pengyouquan_img);
        weiboImg = (ImageView) getLeftView().findViewById(R.id.random_share_sina_img);
        qzoneImg = (ImageView) getLeftView().findViewById(R.id.random_share_qzone_img);
        moreImg = (ImageView) getLeftView().findViewById(R.id.random_share_more_img);

        // Icons start hidden at the offset; this needs the five icon views looked up just above.
        resetShareIcons();

        shadowBox = (RelativeLayout) getLeftView().findViewById(R.id.wallpaper_random_loved_shadow_box);

        shadowBox.setOnTouchListener(new TouchListener(this));
        // Setting a click listener makes the shadow view clickable, so taps on it are consumed
        // rather than reaching the views below.
        shadowBox.setOnClickListener(new NoopClickListener(this));

        // The initial load runs on the executor, which initViews must already have created.
        executor.execute(new LoadWallpapersTask(this));
    }

    /**
     * Attaches click handlers to views looked up in initListeners, so this must run after it.
     */
    @Override
    protected void initData() {
        deleteLikeImg.setOnClickListener(new DeleteClickListener(this));

        wechatImg.setOnClickListener(new WechatShareClickListener(this));

        momentsImg.setOnClickListener(new WechatMomentsClickListener(this));

        weiboImg.setOnClickListener(new WeiboClickListener(this));

        qzoneImg.setOnClickListener(new QzoneShareClickListener(this));

        moreImg.setOnClickListener(new MoreShareClickListener(this));

        goDeclareImg.setOnClickListener(new DeclareClickListener(this));
    }

    /**
     * Starts a share of the current card. With no network it only shows a toast. With no fragment
     * or no wallpaper nothing is queued, though a fragment that was found already shows its
     * loading state.
     */
    void shareCurrentWallpaper(ShareHelper.Platform platform, ShareImageCallback callback) {
        if (!NetworkChecker.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(R.string.no_network);
        } else {
            int currentItem = viewPager.getCurrentItem();
            WallpaperRandomFragment fragment = adapter.getFragment(currentItem);

            if (fragment != null) {
                final Wallpaper wallpaper = fragment.getWallpaper();
                fragment.showLoading();

                if (wallpaper != null) {
                    // When both AppContext checks pass, the converted description is written back
                    // into the Wallpaper object itself. On any error the original text stays.
                    if (AppContext.isEnabled()
                        && AppContext.isTaiwanLocale()) {
                        try {
                            String translate = TextConverter.getInstance().convert(wallpaper.getDescription());
                            wallpaper.setDescription(translate);
                        } catch (Throwable ignored) {
                        }
                    }

                    String description = wallpaper.getDescription();

                    // On a 1080x1920 screen, the suffix after the base URL reads
                    // crop/1080x1920/thumbnail/1080x1920/quality/80.
                    int width = DisplayUtils.getScreenWidth(getContext());
                    int height = DisplayUtils.getScreenHeight(getContext());

                    // Ask for a copy cropped and scaled to the screen size
                    final String imageUrl = wallpaper.getImageUrl() +
                            String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", width, height, width, height, 80);

                    // Recorded before any background work, so repeat taps see a share in progress
                    // and the later steps can tell whether the user paged away.
                    shareImageUrl = imageUrl;

                    boolean hasOrigin = ImageCache.hasOriginImage(getContext(), imageUrl);

                    // A cached original goes straight to bitmap loading; otherwise
                    // LoadWallpaperTask gets the same arguments.
                    if (hasOrigin) {
                        executor.execute(new LoadShareBitmapRunnable(this, imageUrl, description, platform, fragment, callback, wallpaper));
                    } else {
                        executor.execute(new LoadWallpaperTask(this, imageUrl, description, platform, fragment, callback, wallpaper));
                    }
                }
            }
        }
    }

    /**
     * Passes the flag up from both this layout and the pager, so their ancestors stop or resume
     * intercepting touches.
     */
    protected void setInterceptDisallowed(boolean disallow) {
        requestDisallowInterceptTouchEvent(disallow);
        viewPager.requestDisallowInterceptTouchEvent(disallow);
    }

    public void setOnShareRandomWallpaperListener(ShareRandomWallpaperListener listener) {
        this.shareListener = listener;
    }

    /**
     * Animates the share icons from their hidden offset to 0, staggered by 30 ms. They start at 0,
     * 30, 60, 90 and 120 ms, each runs 400 ms with overshoot 3, so the last settles at 520 ms.
     */
    protected void showShareIcons() {
        // Skips a restart while an entrance is running and the first icon has already reached or
        // passed 0.
        if (shareIconsAnimator != null && shareIconsAnimator.isRunning() && wechatImg.getTranslationY() <= 0) {
            return;
        }

        shareIconsAnimator = new AnimatorSet();

        ObjectAnimator iconAnim1 = ObjectAnimator.ofFloat(wechatImg, "translationY", 0);
        iconAnim1.setInterpolator(new OvershootInterpolator(3));
        iconAnim1.setDuration(animDuration);

        ObjectAnimator iconAnim2 = ObjectAnimator.ofFloat(momentsImg, "translationY", 0);
        iconAnim2.setInterpolator(new OvershootInterpolator(3));
        iconAnim2.setDuration(animDuration);

        ObjectAnimator iconAnim3 = ObjectAnimator.ofFloat(weiboImg, "translationY", 0);
        iconAnim3.setInterpolator(new OvershootInterpolator(3));
        iconAnim3.setDuration(animDuration);

        ObjectAnimator iconAnim4 = ObjectAnimator.ofFloat(qzoneImg, "translationY", 0);
        iconAnim4.setInterpolator(new OvershootInterpolator(3));
        iconAnim4.setDuration(animDuration);

        ObjectAnimator iconAnim5 = ObjectAnimator.ofFloat(moreImg, "translationY", 0);
        iconAnim5.setInterpolator(new OvershootInterpolator(3));
        iconAnim5.setDuration(animDuration);

        shareIconsAnimator.play(iconAnim1);
        shareIconsAnimator.play(iconAnim2).after(30);
        shareIconsAnimator.play(iconAnim3).after(60);
        shareIconsAnimator.play(iconAnim4).after(90);
        shareIconsAnimator.play(iconAnim5).after(120);
        shareIconsAnimator.start();
    }

    /**
     * Cancelling first stops a running entrance from overriding the reset offset.
     */
    protected void resetShareIcons() {
        if (shareIconsAnimator != null) {
            shareIconsAnimator.cancel();
        }
        setShareIconsTransY(shareIconsTransY);
    }

    protected void setShareIconsTransY(float transY) {
        wechatImg.setTranslationY(transY);

        momentsImg.setTranslationY(transY);

        weiboImg.setTranslationY(transY);

        qzoneImg.setTranslationY(transY);

        moreImg.setTranslationY(transY);
    }

    /**
     * Returns true when no share is in flight or the current page's image URL differs from
     * shareImageUrl. Returns false when they match, when the page has no URL, or when the lookup
     * throws, for example on a missing fragment.
     */
    protected boolean isShareImageOutdated() {
        try {
            if (TextUtils.isEmpty(shareImageUrl)) {
                return true;
            }

            String ref = adapter.getFragment(viewPager.getCurrentItem()).buildImageUrl();

            if (TextUtils.isEmpty(ref) || TextUtils.isEmpty(shareImageUrl) || ref.equals(shareImageUrl)) {
                return false;
            }

            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns true, letting a share start, when no share is in flight or the current page has a
     * different URL. Returns false when that same page is already being prepared, when its URL is
     * empty, or when the lookup fails.
     */
    protected boolean isCurrentImageChanged() {
        try {
            if (TextUtils.isEmpty(shareImageUrl)) {
                return true;
            }

            String ref = adapter.getFragment(viewPager.getCurrentItem()).buildImageUrl();

            if (TextUtils.isEmpty(ref) || ref.equals(shareImageUrl)) {
                return false;
            }

            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * When the current card's preview is visible, switches it back to its loved preview and
     * returns true. Otherwise returns false and leaves the event to the caller.
     */
    protected boolean tryCloseCurrentCard() {
        WallpaperRandomFragment fragment = adapter.getFragment(viewPager.getCurrentItem());

        if (fragment != null && fragment.isPreviewVisible()) {
            fragment.showLovedPreview();
            return true;
        }

        return false;
    }

    /**
     * true fades the title out, hides the declare button, delete box and shadow, and blocks parent
     * interception. false reverses all of that and resets the current card.
     */
    protected void setControlsVisible(boolean visible, LovedEvent.LovedAction action) {
        if (visible) {
            ViewAnimations.fadeOut(titleBox, 260, null);

            goDeclareImg.setVisibility(GONE);
            deleteLikeBox.setVisibility(GONE);
            shadowBox.setVisibility(View.GONE);

            requestDisallowInterceptTouchEvent(true);
        } else {
            ViewAnimations.fadeIn(titleBox, 260, null);

            goDeclareImg.setVisibility(VISIBLE);
            shadowBox.setVisibility(View.VISIBLE);
            deleteLikeBox.setVisibility(VISIBLE);

            requestDisallowInterceptTouchEvent(false);

            WallpaperRandomFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.resetCard();
            }
        }
    }

    /**
     * Removing the only card snaps to center and refreshes 300 ms later. Otherwise the pager first
     * steps back one page unless it is at index 0, and then the wallpaper is removed. Deleting C
     * from [A,B,C] at index 2 leaves B at index 1 sliding left; deleting A at index 0 leaves B at
     * index 0 sliding right.
     */
    public void removeLovedWallpaper(Wallpaper wallpaper) {
        if (wallpaper != null) {
            // Resets the delete icon to its resting state before the item disappears.
            setCardAction(CardAction.ActionType.NONE, true);
            // Persisting the removal runs on the executor, after any task queued earlier.
            executor.execute(new MarkWallpaperTask(this, wallpaper));

            if (adapter.getCount() == 1) {
                snapToCenter();
                uiHandler.postDelayed(new RefreshTask(this), 300);
            } else {
                boolean right = true;
                int currentItem = viewPager.getCurrentItem();
                if (currentItem != 0) {
                    viewPager.setCurrentItem(currentItem - 1, false);
                    right = false;
                }

                List<Wallpaper> list = adapter.getWallpapers();
                list.remove(wallpaper);

                adapter.setWallpapers(adapter.getWallpapers());
                adapter.notifyDataSetChanged();

                currentItem = viewPager.getCurrentItem();
                WallpaperRandomFragment fragment = adapter.getFragment(currentItem);
                if (fragment != null) {
                    if (right) {
                        fragment.slideCardRight();
                        // The follow-up task runs 50 ms later, after the slide has started.
                        uiHandler.postDelayed(new FragmentResumeTask(this, fragment), 50);
                    } else {
                        fragment.slideCardLeft();
                        uiHandler.postDelayed(new FragmentRefreshTask(this, fragment), 50);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the action is unchanged. Otherwise the previous set is ended, which jumps
     * it to its end values, before the new scale animation starts: 1.2 for DELETE, 1.0 for
     * anything else.
     */
    public void setCardAction(CardAction.ActionType action, boolean animated) {
        if (cardAction != action) {
            cardAction = action;

            if (cardAnimator != null) {
                cardAnimator.end();
            }

            cardAnimator = new AnimatorSet();

            float deleteScale = action == CardAction.ActionType.DELETE ? 1.2f : 1.0f;

            ObjectAnimator iconAnim = ObjectAnimator.ofPropertyValuesHolder(deleteLikeImg,
                    PropertyValuesHolder.ofFloat("scaleX", deleteScale),
                    PropertyValuesHolder.ofFloat("scaleY", deleteScale));
            iconAnim.addListener(new DeleteIconAnimListener(this, animated));

            cardAnimator.playTogether(iconAnim);

            // Unanimated changes take 400 ms and swap the icon image immediately. Animated ones
            // take 600 ms and leave the flag to DeleteIconAnimListener.
            if (!animated) {
                cardAnimator.setDuration(animDuration);
                cardAnimator.setInterpolator(new OvershootInterpolator(6));
            } else {
                cardAnimator.setDuration(animDurationLong);
                cardAnimator.setInterpolator(new OvershootInterpolator(6));
            }
            cardAnimator.start();

            if (!animated) {
                if (action == CardAction.ActionType.DELETE) {
                    deleteLikeImg.setImageResource(R.drawable.random_delete_1);
                } else {
                    deleteLikeImg.setImageResource(R.drawable.random_delete_0);
                }
            }
        }
    }

    /**
     * Swaps in templateDrawable, then scales the icon to 1.2 and back to 1.0 in sequence. The
     * set's 500 ms duration applies to each step, about 1000 ms in total. The previous
     * cardAnimator is replaced without being ended, and AnimationFlagListener receives img and
     * iconRes.
     */
    void playIconBounce(ImageView img, int iconRes, int templateDrawable) {
        img.setImageResource(templateDrawable);

        cardAnimator = new AnimatorSet();

        float scale = 1.2f;
        ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(img,
                PropertyValuesHolder.ofFloat("scaleX", scale),
                PropertyValuesHolder.ofFloat("scaleY", scale));

        ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(img,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f));

        cardAnimator.play(anim2).after(anim1);

        cardAnimator.setInterpolator(new OvershootInterpolator(6));
        cardAnimator.setDuration(500);

        cardAnimator.addListener(new AnimationFlagListener(this, img, iconRes));

        cardAnimator.start();
    }

    /**
     * Set through setOnShareRandomWallpaperListener. ShareResultRunnable calls onShareRequest when
     * a password is required and onShareBegin otherwise.
     */
    public interface ShareRandomWallpaperListener {
        public void onShareBegin();

        public void onShareRequest(ShareActionCallback callback);
    }

    public static interface ShareActionCallback {
        public void onDone();
    }

    /**
     * Only onUnavailable has an effect, showing a toast; success and failure are ignored.
     */
    class WechatShareListener extends ShareListener {
        @Override
        public void onSuccess(ShareHelper.Platform platform) {

        }

        @Override
        public void onFailure(ShareHelper.Platform platform) {

        }

        @Override
        public void onUnavailable() {
            ToastUtils.showToast(R.string.drarivo_sdk_share_wechat_client_unavailable);
        }
    }

    /**
     * ShareResultRunnable calls this on the UI thread with a non-empty saved image path when no
     * password is required.
     */
    public interface ShareImageCallback {
        public void onImageReady(Wallpaper wallpaper, String path);
    }
}

/*
 * Controls the wallpaper screen. It inflates a root layout holding a content view, a category
 * detail view and a login view, attaches it to the host container on show and detaches it on hide.
 * Clicking a category opens the detail view; clicking a wallpaper starts loading it, with
 * pendingImageUrl acting as a one-slot guard that is set when loading begins and cleared by the
 * task that finishes. Cached originals are processed by ProcessWallpaperTask on a thread pool, and
 * others are fetched by WallpaperDownloader. Login, contribute and power-key flows fade views in
 * and out and may pass through a transition controller first.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.share.AuthActivity;
import com.drarivo.share.display.ForegroundHomeChecker;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.WallpaperContributeEnterActivity;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.greendao.CategoryEntity2;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.service.UserSignupService;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDownloader;
import com.drarivo.suite.lockscreen.view.custom.MessageDialog;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.suite.lockscreen.view.user.UserLoginView;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCategoryDetailViewController;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperContentViewController;
import com.garvinex.suite.utils.network.NetworkChecker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class WallpaperRootController extends BaseViewController {

    /**
     * Shared AsyncTask thread pool for image processing, description queries and
     * NiceWallpaperTask, so these jobs can run in parallel with each other.
     */
    private Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
    View rootView;
    WallpaperContentViewController contentView;
    WallpaperCategoryDetailViewController categoryDetailView;
    UserLoginView loginView;

    RestfulRequest restfulRequest;
    MessageDialog loadingDialog;
    private WallpaperCallbacks.NameProvider downloadListener;
    /**
     * Original-image URL of the wallpaper being applied; a non-empty value means a load is in
     * flight. It starts as null, which TextUtils.isEmpty treats as idle just like the empty string
     * the finishing tasks write back.
     */
    String pendingImageUrl;

    /**
     * Saved list selections. They are reapplied to the content and detail views on every show and
     * captured again by saveSelections.
     */
    private int everydaySelection;
    private int hotContributeSelection;
    private int photographySelection;
    private int categorySelection;
    /**
     * Set by handleEntryType and read by openContributePage to choose between starting the
     * contribute activity and applying the current wallpaper.
     */
    private EntryType entryType;
    Wallpaper wallpaper;
    WallpaperCallbacks.ResultCallback wallpaperCallback;
    /**
     * Set when a login transition starts and cleared by ContributeLoginListener when that
     * transition is dismissed.
     */
    boolean transitioning;
    /**
     * Raised by the content and login fade-out listeners for the whole length of those fades.
     */
    boolean animating;
    com.drarivo.suite.lockscreen.view.controller.LockScreenController transition;

    @Override
    public void show() {
        ensureViewsInitialized();
        // The root is attached only when it has no parent, so repeated calls add it once.
        // ensureViewsInitialized still runs every time, refocusing the root and reloading tabs and
        // selections.
        if (rootView.getParent() == null) {
            getContainer().addView(rootView, getLayoutParams());
            getHost().addView(this);
            getHost().updateView(this);
            if (listener != null) {
                listener.onShown(rootView);
            }
        }
    }

    void startLoginTransition(DismissableController.DismissListener dismissListener) {
        // Does nothing while a transition is already showing, so a second request cannot swap its
        // listener mid-flight. The views go transparent before the transition shows, and the
        // dismiss listener restores them.
        if (transition == null || !transition.isShowing()) {
            transitioning = true;
            contentView.setAlpha(0.f);
            categoryDetailView.setAlpha(0.f);
            if (loginView != null) loginView.setAlpha(0.f);
            // The transition is created once and reused; later calls only install the new dismiss
            // listener before showing it again.
            if (transition == null) {
                transition = new com.drarivo.suite.lockscreen.view.controller.LockScreenController(getHost(), dismissListener);
            } else {
                transition.setOptions(dismissListener);
            }
            transition.show();
        }
    }

    /**
     * Builds state, views and listeners on the first call only, because rootView is null only
     * until createViews runs. Every call then refocuses the root and reapplies the saved
     * selections. Returns whether this call did the building, which show ignores.
     */
    private boolean ensureViewsInitialized() {
        boolean initialized = false;
        if (rootView == null) {
            initState();
            createViews();
            bindListeners();

            initialized = true;
        }

        contentView.onShow();

        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        contentView.loadTab(everydaySelection, hotContributeSelection, photographySelection);
        categoryDetailView.setSelection(categorySelection);

        return initialized;
    }

    private void initState() {
        categorySelection = 0;
        everydaySelection = 0;
        hotContributeSelection = 0;
        photographySelection = 0;
        restfulRequest = RestAdapterFactory.createRestAdapter(getContext()).create(RestfulRequest.class);
    }

    private void createViews() {
        // Inflated with a null parent, so the root stays detached until show adds it to the host
        // container.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.wallpaper_root_view_controller, null);

        contentView = (WallpaperContentViewController) rootView.findViewById(R.id.wallpaper_content_view_controller);

        contentView.setOnDownloadingListener(downloadListener);
        contentView.setOnImageUpListener(new WallpaperSelectCallback(this));

        categoryDetailView = (WallpaperCategoryDetailViewController) rootView.findViewById(R.id.wallpaper_category_detail_view_controller);
        categoryDetailView.setOnDownloadingListener(downloadListener);
        categoryDetailView.setVisibility(View.VISIBLE);
        categoryDetailView.setPageSize(50);
        categoryDetailView.setOnImageUpListener(new WallpaperPickCallback(this));

        loadingDialog = new MessageDialog(getContext());

        loginView = (UserLoginView) rootView.findViewById(R.id.wallpaper_user_login_view);
        // The login view starts hidden; animateIn is what reveals it.
        loginView.setVisibility(View.GONE);
        loginView.setOnUserLoginClickListener(new UserLoginListener(this));
    }

    /**
     * Must run after createViews, since it dereferences rootView, contentView and
     * categoryDetailView created there.
     */
    private void bindListeners() {
        rootView.setOnKeyListener(new BackKeyListener7(this));
        contentView.setContentMyScrollListener(new ScrollThresholdListener(this));
        contentView.setOnContributeListener(new ContributeListener(this));
        categoryDetailView.setOnClosedListener(new CategoryDetailListener(this));
        categoryDetailView.setOnPageItemClickListener(new WallpaperActionListener(this));
        contentView.setOnPageItemClickListener(new PageItemClickForwarder(this));
    }

    /**
     * Routes an entry request. With no logged-in user, the login view is faded in. A logged-in
     * user entering CONTRIBUTE while a password is required first goes through the login
     * transition. Otherwise openContributePage runs at once; for example, a logged-in user
     * entering NICE with a password required reaches it directly and applies the current
     * wallpaper.
     */
    void handleEntryType(EntryType type) {
        entryType = type;
        if (!LockerSettings.hasLoginUser()) {
            animateIn(type);
        } else if (LockPolicyUtils.isPasswordRequired()
                && type == EntryType.CONTRIBUTE) {
            startLoginTransition(new ContributeLoginListener(this));
        } else {
            if (type == EntryType.NICE) {
                openContributePage();
            } else {
                openContributePage();
            }
        }
    }

    /**
     * The list views are made GONE only when their fade-outs end, through the listeners. The login
     * view is set VISIBLE before its longer fade-in so it shows up while the lists disappear.
     */
    private void animateIn(EntryType type) {
        ViewAnimations.fadeOut(contentView, 600l, new ContentFadeOutListener(this));
        ViewAnimations.fadeOut(categoryDetailView, 600l, new CategoryFadeOutListener(this));
        loginView.setVisibility(View.VISIBLE);
        ViewAnimations.fadeIn(loginView, 800l, null);
    }

    /**
     * Reverse of animateIn: the login view fades out and is made GONE by LoginFadeOutListener, and
     * the content fades back in. The detail view comes back only when isAtTop reports true.
     */
    final void showContentAnimated() {
        ViewAnimations.fadeOut(loginView, 600l, new LoginFadeOutListener(this));
        contentView.setVisibility(View.VISIBLE);
        ViewAnimations.fadeIn(contentView, 800l, null);
        if (categoryDetailView != null && categoryDetailView.isAtTop()) {
            categoryDetailView.setVisibility(View.VISIBLE);
            ViewAnimations.fadeIn(categoryDetailView, 800l, null);
        }
    }

    void onPageItemClicked(Object data, WallpaperCallbacks.VoidCallback voidCallback) {
        // Category items open the detail view. It is made opaque and VISIBLE first, since
        // CategoryFadeOutListener may have left it transparent and GONE, and then it is loaded
        // with the category and scrolled.
        if (data instanceof CategoryEntity2) {
            CategoryEntity2 category = (CategoryEntity2) data;
            Map<String, String> map = new HashMap<>();
            map.put("categoryName", category.getCategoryName());
            MobclickAgent.onEvent(getContext(), "EnterCategoryPage", map);
            if (categoryDetailView != null) {
                categoryDetailView.setAlpha(1.f);
                categoryDetailView.setVisibility(View.VISIBLE);
                categoryDetailView.setCategory(category);
                categoryDetailView.scrollToCenter();
            }
        } else if (data instanceof Wallpaper) {
            Wallpaper wallpaper = (Wallpaper) data;
            // 如果有待处理的pendingImageUrl 不再重复处理
            if (!TextUtils.isEmpty(pendingImageUrl)) {
                // While a load is pending, clicking a different wallpaper completes its callback
                // at once, but clicking the same URL does nothing, leaving completion to the
                // running load. For example, with A pending, clicking B fires B's callback now,
                // while clicking A again fires nothing.
                if (!pendingImageUrl.equals(wallpaper.getOriginImageUrl())) {
                    if (voidCallback != null) voidCallback.onComplete();
                }
            } else {
                loadWallpaper(wallpaper, voidCallback);
            }
        }
    }

    private void loadWallpaper(Wallpaper wallpaper, WallpaperCallbacks.VoidCallback voidCallback) {
        String imageUrl = wallpaper.getOriginImageUrl();
        // Set before any async work so that a second click during the load is caught by
        // onPageItemClicked.
        pendingImageUrl = imageUrl;

        // A cached original skips the network and goes straight to ProcessWallpaperTask on the
        // pool.
        if (ImageCache.hasOriginImage(getContext(), imageUrl)) {
            executor.execute(new ProcessWallpaperTask(this, imageUrl, wallpaper, voidCallback));
        } else {
            if (!NetworkChecker.isNetworkAvailable(getContext())) {
                ToastUtils.showToast(R.string.no_network);
                // Without a network the guard is released right away and the callback completed,
                // so the user can pick again.
                pendingImageUrl = "";
                if (voidCallback != null) voidCallback.onComplete();
            } else {
                // Download the Origin Image.
                new WallpaperDownloader().download(getContext(), imageUrl, new WallpaperDownloadCallback(this, imageUrl, wallpaper, voidCallback));
            }
        }
    }

    void fetchWallpaperDescription(Wallpaper wallpaper) {
        // Each call queues a separate query on the shared pool; nothing here cancels an earlier
        // one.
        executor.execute(new QueryWallpaperDescriptionTask(this, wallpaper));
    }

    final void saveSelections() {
        // Clearing the URL first means a load still running when the screen closes has its result
        // dropped by ProcessWallpaperTask's URL check. Compared with the pending URL "", any real
        // URL fails.
        this.pendingImageUrl = "";
        this.everydaySelection = contentView.getEverydaySelection();
        this.hotContributeSelection = contentView.getHotContributeSelection();
        this.photographySelection = contentView.getPhotographySelection();
        this.categorySelection = categoryDetailView.getCategorySelection();
        hide();
    }

    @Override
    public void hide() {
        if (rootView != null) {
            if (rootView.getParent() != null) {
                getContainer().removeView(rootView);
                getHost().removeView(this);
                if (listener != null) {
                    listener.onHidden(rootView);
                }
            }
            // This cleanup runs whenever the root was ever created, even if it was already
            // detached.
            if (loginView != null) loginView.closeAgreement();
            if (contentView != null) {
                contentView.refreshContent();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    @Override
    public boolean onDispatch(ObserverRegistry registry, Bundle data) {
        if (data != null) {
            LockScreenController.ObserveType type = (LockScreenController.ObserveType) data
                    .getSerializable("extra_observe_type");
            if (type != null) {
                switch (type) {
                    // On a long power-key press, a required password starts the login transition
                    // with DismissCallback3; otherwise the host unlocks directly. Either way the
                    // event is reported as handled.
                    case POWER_KEY_LONG_CLICK:
                        if (LockPolicyUtils.isPasswordRequired()) {
                            startLoginTransition(new DismissCallback3(this));
                        } else {
                            getHost().unlock();
                        }
                        return true;
                    case AUTH_RESULT:
                        // Handle the auth result of third platforms.
                        int resultCode = data.getInt("extra_result_code");
                        // A login follows only RESULT_OK with a platform present. The model's
                        // title, description and url are passed as the id, access token and
                        // avatar.
                        if (resultCode == Activity.RESULT_OK) {
                            AuthActivity.Platform platform = (AuthActivity.Platform) data
                                    .getSerializable("extra_platform");
                            ShareContent model = (ShareContent) data
                                    .getSerializable("extra_result_model");
                            if (platform != null) {
                                // Use third platform account as user's account.
                                loginWithPlatform(platform, model.title,
                                        model.description, model.url);
                            }
                        }
                        // An auth result leaves the switch through break, so the method returns
                        // false even after starting a login.
                        break;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    private void loginWithPlatform(AuthActivity.Platform platform, String id, String accessToken, String avatar) {
        // Starts the signup, which returns a user id, then shows a loading dialog whose dismiss
        // listener is given that id.
        String userId = UserSignupService.signupUser(getContext(), platform, id, accessToken, avatar, new LoginCallback(this));
        loadingDialog.setMessage(getContext().getString(R.string.loggining));
        loadingDialog.setOnDismissListener(new AccountClearCallback(this, userId));
        loadingDialog.show();
    }

    final void openContributePage() {
        // CONTRIBUTE unlocks the host before starting the contribute activity as a new task,
        // clearing activities above it, without animation. NICE applies the stored wallpaper, and
        // a null entryType does nothing.
        if (entryType == EntryType.CONTRIBUTE) {
            getHost().unlock();
            Intent intent = new Intent(getContext(), WallpaperContributeEnterActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // ForegroundHomeChecker may add further flags depending on the context the launch
            // comes from.
            ForegroundHomeChecker.addFlagsIfFromHome(getContext(), intent);
            getContext().startActivity(intent);
        } else if (entryType == EntryType.NICE) {
            applyCurrentWallpaper();
        }
    }

    private void applyCurrentWallpaper() {
        // Uses the wallpaper and wallpaperCallback fields as they stand at call time. The work
        // itself runs in NiceWallpaperTask on the shared pool.
        downloadWallpaper(wallpaper, wallpaperCallback);
    }

    private void downloadWallpaper(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback callback) {
        executor.execute(new NiceWallpaperTask(this, wallpaper, callback));
    }

    protected WallpaperRootController() {
        super(null);
    }

    public interface WallpaperSelectListener {
        void onWallpaperSelected(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback callback);
    }

    public interface DoneCallback {
        void onDone();
    }

    /**
     * Stored by handleEntryType and acted on by openContributePage.
     */
    enum EntryType {
        CONTRIBUTE, NICE
    }

}

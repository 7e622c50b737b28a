/*
 * Lets the user choose wallpaper tags to subscribe to, over a background wallpaper list that
 * scrolls by itself. Setup reads two argument flags, registers on the event bus and builds a
 * request client through a request cache. The content view holds the background list, a
 * first-level tag list and a second-level TagRecyclerView. onTagsLoaded fills the first level,
 * selects its first tag and shows that tag's children, while the tag listeners keep the selection,
 * the background image and the second level in step. A SubscribeClickEvent either opens a login
 * dialog or finishes at once. Each exit wired to the dialog, like the direct path, ends in
 * finishWithResult, which saves the subscribed tags and posts SubscribeFinishedEvent.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.otto.Subscribe;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.BackgroundImageAdapter;
import com.drarivo.suite.lockscreen.adapter.TagAdapter;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SubscribeFinishedEvent;
import com.drarivo.suite.lockscreen.bus.event.SubscribeClickEvent;
import com.drarivo.suite.lockscreen.model.WallpaperTagModel;
import com.drarivo.suite.lockscreen.parser.WallpaperTagParser;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.custom.LoginDialog;
import com.drarivo.ui.tag.enhance.TagItem;
import com.drarivo.ui.tag.enhance.TagRecyclerView;
import com.garvinex.common.requestcache.RequestCacheBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SubscribeWallpaperFragment extends BaseContentFragment {

    /**
     * The arguments carry the two flags under the keys initData reads, so they survive the system
     * re-creating the fragment.
     */
    public static SubscribeWallpaperFragment newInstance(boolean showSignIn, boolean defalutSelected) {
        SubscribeWallpaperFragment fragment = new SubscribeWallpaperFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_sign_in_panel", showSignIn);
        args.putBoolean("use_default_selected", defalutSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // Expects arguments to be set, as newInstance does; a missing key falls back to false.
        showSignInPanel = getArguments().getBoolean("show_sign_in_panel", false);
        useDefaultSelected = getArguments().getBoolean("use_default_selected", false);
        // Registration lets the bus deliver SubscribeClickEvent to subscribeWallpaper, and
        // onDestroy unregisters to pair with it.
        BusProvider.getBus().register(this);
        RestAdapter restAdapter = RestAdapterFactory.createRestAdapter(getActivity());
        restfulRequest = new RequestCacheBuilder().create(getActivity(), restAdapter, RestfulRequest.class);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup content, Bundle savedState) {
        // With a non-null root this inflate attaches the layout to content and returns content, so
        // the lookups below search inside content.
        View layout = inflater.inflate(R.layout.wallpaper_subscribe_fragment, content);
        tagsBox = (ViewGroup) layout.findViewById(R.id.box_tags);
        // Order matters: initSecondLevelTags calls updateTagsHeight, which reads tagsBox and
        // firstLevelTagView, so both must be set before it runs.
        initRecycleView(layout);
        initFirstLevelTags(layout);
        initSecondLevelTags(layout);
        return layout;
    }

    RecyclerView recycleView;
    BackgroundImageAdapter wallpaperAdapter;

    private void initRecycleView(View container) {
        recycleView = (RecyclerView) container.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        // Starts with an empty image URL; FirstLevelTagListener later sets the selected tag's
        // cover.
        wallpaperAdapter = new BackgroundImageAdapter(getActivity(), "");
        recycleView.setAdapter(wallpaperAdapter);
    }

    private ViewGroup tagsBox;

    private RecyclerView firstLevelTagView;
    private TagAdapter firstLevelTagAdapter;
    private TagRecyclerView secondLevelTagView;

    private void initFirstLevelTags(View container) {
        firstLevelTagView = (RecyclerView) container.findViewById(R.id.recycle_view_first_level_tag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        firstLevelTagView.setLayoutManager(layoutManager);
        firstLevelTagView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // Starts with no tags; onTagsLoaded fills the adapter and sizes the view.
        firstLevelTagAdapter = new TagAdapter(firstLevelTagView, new ArrayList<WallpaperTagModel>());
        firstLevelTagView.setAdapter(firstLevelTagAdapter);
    }

    private void initSecondLevelTags(View container) {
        secondLevelTagView = (TagRecyclerView) container.findViewById(R.id.recycle_view_second_level_tag);
        List<TagItem> tagItems = new ArrayList<TagItem>();
        secondLevelTagView.setTags(tagItems, 2.5f);
        updateTagsHeight();
    }

    @Override
    protected void attachContent(View container) {
        startScrollAnimation();
        setFirstLevelListener();
        setSecondLevelListener();
    }

    // Slowly scrolls the background wallpapers forever; touches on them are swallowed.
    private void startScrollAnimation() {
        // The animator supplies only the timing here: a 100 s run, repeated forever after a 1 s
        // delay. Each update drives ScrollAnimatorListener, which calls scrollBy on recycleView
        // itself.
        ValueAnimator scrollAnimator = ObjectAnimator.ofInt(recycleView, "scrollBy", 1000);
        scrollAnimator.setDuration(100000);
        scrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scrollAnimator.setRepeatMode(ValueAnimator.RESTART);
        scrollAnimator.setStartDelay(1000);
        scrollAnimator.addUpdateListener(new ScrollAnimatorListener(this));
        scrollAnimator.start();
        this.scrollAnimator = scrollAnimator;
        recycleView.setOnTouchListener(new TouchBlockListener(this));
    }

    private void setFirstLevelListener() {
        firstLevelTagAdapter.setOnTagSelectListener(new FirstLevelTagListener(this));
    }

    private void setSecondLevelListener() {
        secondLevelTagView.setOnTagChangeListener(new SecondLevelTagListener(this));
    }

    /**
     * Each call replaces the second-level tags with the model's children. The view is enabled only
     * when that parent tag isSubscribed, so children of an unsubscribed tag are shown with the
     * view disabled.
     */
    void updateSecondLevelTags(WallpaperTagModel tagModel) {
        secondLevelTagView.setTags(WallpaperTagParser.toTagItems(tagModel.wallpaperTagModels), 2.5f);
        if (tagModel.isSubscribed) {
            secondLevelTagView.setEnabled(true);
        } else {
            secondLevelTagView.setEnabled(false);
        }
        secondLevelTagView.getAdapter().notifyDataSetChanged();
    }

    private RestfulRequest restfulRequest;
    /**
     * Read by finishWithResult, which passes these models to
     * WallpaperTagParser.serializeSubscribed before saving.
     */
    List<WallpaperTagModel> tagModels;

    @Override
    protected void onContentReady() {
        // The cached tags (or the assets default) are shown first; a fresh answer replaces them.
        restfulRequest.querySubscribeTags(new SubscribeTagsCallback(this));
    }

    // The first level list grows with its tags but never beyond four and a half rows.
    void onTagsLoaded(List<WallpaperTagModel> tagModels) {
        firstLevelTagAdapter.setTags(tagModels);
        int tagCount = firstLevelTagAdapter.getItemCount();
        // Example with a 40 px tag and an 8 px space, which makes 48 px per row. With 3 tags the
        // height is 144 px and the cap is (int)(4.5 * 48) = 216, so 144 is used. With 10 tags the
        // height is 480 px, so it is capped at 216.
        int normalHeight = (getResources().getDimensionPixelSize(R.dimen.first_level_recycler_tag_height) +
                getResources().getDimensionPixelSize(R.dimen.first_level_recycler_view_space)) * tagCount;
        int maxHeight = (int) (4.5f * (getResources().getDimensionPixelSize(R.dimen.first_level_recycler_tag_height) +
                getResources().getDimensionPixelSize(R.dimen.first_level_recycler_view_space)));
        // The cast assumes the list sits in a RelativeLayout; any other parent would throw
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) firstLevelTagView.getLayoutParams();
        layoutParams.height = Math.min(normalHeight, maxHeight);
        firstLevelTagView.setLayoutParams(layoutParams);
        // Asks the parent to lay out again so the new height is applied.
        firstLevelTagView.getParent().requestLayout();
        firstLevelTagAdapter.notifyDataSetChanged();

        // On an empty list, the second level and selectedTag keep their previous values.
        if (!tagModels.isEmpty()) {
            updateSecondLevelTags(tagModels.get(0));
        }
        if (!tagModels.isEmpty()) {
            // FirstLevelTagListener compares taps against selectedTag, so the first tag counts as
            // selected from the start.
            selectedTag = firstLevelTagAdapter.getFirstTag();
        }
        updateTagsHeight();
    }

    boolean useDefaultSelected;
    /**
     * Shared with FirstLevelTagListener and compared by reference, not by value.
     */
    TagItem selectedTag;

    /**
     * The box height is the sum of both tag views' layout heights, plus the gap between the two
     * levels and extra room for the shadow; for example 216 + 120 + 16 + 8 = 360 px.
     */
    final void updateTagsHeight() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tagsBox.getLayoutParams();
        layoutParams.height = firstLevelTagView.getLayoutParams().height +
                secondLevelTagView.getLayoutParams().height +
                getResources().getDimensionPixelSize(R.dimen.first_second_level_tags_margin) +
                getResources().getDimensionPixelSize(R.dimen.subscribe_shadow_extra_h);
        tagsBox.setLayoutParams(layoutParams);
    }

    private boolean showSignInPanel;

    private ValueAnimator scrollAnimator;

    /**
     * Called by the bus for each SubscribeClickEvent. The login dialog appears only when the
     * sign-in panel flag is on and AppSettings2.isLoggedIn() is false; otherwise the choice is
     * saved at once.
     */
    @Subscribe
    public void subscribeWallpaper(SubscribeClickEvent event) {
        if (showSignInPanel && !AppSettings2.isLoggedIn()) {
            subscribeDialog = new LoginDialog(getActivity(), LoginDialog.TipType.SubscribeWallpaper,
                    true, new SubscribeDialogCallback(this));
            // The dialog is not cancelable, so leaving it goes through the login callback, the
            // skip listener or the dismiss listener, and each of them ends in finishWithResult.
            subscribeDialog.setCancelable(false);
            subscribeDialog.setSkipListener(new SubscribeDialogClickListener(this));
            subscribeDialog.setDismissListener(new SubscribeDialogSkipListener(this));
            subscribeDialog.show();
        } else {
            finishWithResult();
        }
    }

    LoginDialog subscribeDialog;

    /**
     * Saves the subscription before posting the event, so receivers of SubscribeFinishedEvent can
     * read the stored tags.
     */
    final void finishWithResult() {
        AppSettings2.setSubscribeTags(WallpaperTagParser.serializeSubscribed(tagModels));
        BusProvider.getBus().post(new SubscribeFinishedEvent());
    }

    @Override
    public void onDestroy() {
        BusProvider.getBus().unregister(this);
        // Cancelling keeps the infinite animator from running after the fragment is gone, and the
        // field is then dropped.
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        scrollAnimator = null;
        super.onDestroy();
    }

}

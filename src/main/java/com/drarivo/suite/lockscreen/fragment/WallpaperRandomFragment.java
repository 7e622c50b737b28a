/*
 * Shows one wallpaper card in a pager. newInstance stores the wallpaper, position and download URL
 * in the arguments, and onInit reads back the wallpaper and position. createView inflates the card
 * and installs the callbacks, and bindListeners then attaches touch listeners to the views
 * createView found. The null-checked public methods may run before the view exists; the others
 * need createView to have run.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.event.LovedEvent;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.random.WallpaperRandomCardLovedView;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.ui.fragment.BaseFragment;

public class WallpaperRandomFragment extends BaseFragment {
    /**
     * Read by the card callbacks: position 0 marks the first card, and wallpaper goes into
     * WallpaperSelectedEvent.
     */
    Wallpaper wallpaper;
    int position;
    RelativeLayout loadingView;
    private WallpaperRandomCardLovedView cardView;

    public static WallpaperRandomFragment newInstance(int position, Wallpaper wallpaper, String downloadUrl) {
        final WallpaperRandomFragment fragment = new WallpaperRandomFragment();

        final Bundle args = new Bundle();
        args.putSerializable("Wallpaper", wallpaper);
        args.putInt("position", position);
        args.putString("downloadUrl", downloadUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onInit() {
        wallpaper = (Wallpaper) getArguments().getSerializable("Wallpaper");
        position = getArguments().getInt("position");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the root's layout_ attributes are not applied against
        // container.
        final View rootView = inflater.inflate(R.layout.wallpaper_random_loved_fragment, null);

        cardView = (WallpaperRandomCardLovedView) rootView.findViewById(R.id.wallpaper_random_loved_view_controller);
        loadingView = (RelativeLayout) rootView.findViewById(R.id.wallpaper_random_loved_probar_view);
        // The loading overlay and the virtual preview start hidden; showLoading and
        // showPreviewOnCard bring them up.
        loadingView.setVisibility(View.GONE);
        cardView.bindWallpaper(wallpaper);

        cardView.setCardLovedListener(new RandomCardLovedCallback(this, rootView));
        cardView.getCardVirtualPreview().setVisibility(View.GONE);

        cardView.setOnImageClickListener(new RandomCardImageClickListener(this));

        return rootView;
    }

    public void pauseCard() {
        if (null != cardView) {
            cardView.resetCard();
        }
    }

    /**
     * Shifting by a full screen width puts the card just past the left edge; slideCardRight
     * mirrors this to the right.
     */
    public void slideCardLeft() {
        if (null != cardView) {
            cardView.setTranslationX(-DisplayUtils.getScreenWidth(getHostContext()));
        }
    }

    public void slideCardRight() {
        if (null != cardView) {
            cardView.setTranslationX(DisplayUtils.getScreenWidth(getHostContext()));
        }
    }

    public void flipCardToFront() {
        if (null != cardView) {
            cardView.loadCardImage();
        }
    }

    public void flipCardToBack() {
        if (null != cardView) {
            cardView.resetState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (null != cardView) {
            cardView.markLoadingStarted();
        }
    }

    /**
     * Uses loadingView and cardView, so it must follow createView.
     */
    @Override
    protected void bindListeners(View rootView) {
        loadingView.setOnTouchListener(new PreviewTouchListener(this));

        cardView.getCardVirtualPreview().setOnTouchListener(new PreviewReleaseListener(this));
    }

    public Wallpaper getWallpaper() {
        return wallpaper;
    }

    public void showLoading() {
        if (null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * The pager id is looked up by name at runtime and searched from the window root, so getView()
     * must be non-null. Passing true stops the pager from taking over the gesture.
     */
    public void setInterceptTouch(boolean bInterceptTouch) {
        int id = getHostContext().getResources().getIdentifier("wallpaper_random_loved_viewpager", "id", getHostContext().getPackageName());
        final ViewGroup viewPager = (ViewGroup) getView().getRootView().findViewById(id);
        if (null != viewPager) {
            viewPager.requestDisallowInterceptTouchEvent(bInterceptTouch);
        }
    }

    /**
     * For example, a 1080x1920 screen yields the image URL plus
     * ?imageMogr/v2/auto-orient/gravity/Center/crop/1080x1920/thumbnail/1080x1920/quality/80;
     * Locale.US keeps the digits ASCII.
     */
    public String buildImageUrl() {
        int width = DisplayUtils.getScreenWidth(getHostContext());
        int height = DisplayUtils.getScreenHeight(getHostContext());
        int quality = 80;
        String url = wallpaper.getImageUrl() + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/gravity/Center/crop/%dx%d/thumbnail/%dx%d/quality/%d", width, height, width, height, quality);
        return url;
    }

    /**
     * This and the three methods below dereference cardView without a check, so they must not run
     * before createView.
     */
    final void showPreviewOnCard() {
        cardView.getCardVirtualPreview().showPreview(cardView, wallpaper);
    }

    public void showLovedPreview() {
        cardView.getCardVirtualPreview().hidePreview(cardView, LovedEvent.LovedAction.LOVED);
    }

    public void resetCard() {
        cardView.showInfoImmediately();
    }

    public boolean isPreviewVisible() {
        return cardView.getCardVirtualPreview().getVisibility() == View.VISIBLE;
    }
}

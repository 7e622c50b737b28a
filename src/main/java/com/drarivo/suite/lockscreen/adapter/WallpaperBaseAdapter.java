/*
 * Keeps one owned list: setWallpapers replaces its contents and addWallpapers extends it, each
 * followed by notifyDataSetChanged. BaseAdapter's count, item and id are served from that list.
 * The constructor reads the screen size once and builds two cached image option sets. The
 * user-icon set shows default_user_icon while loading, on failure and for an empty uri. Several
 * setters and animation methods only forward to one implementation, so behavior changes belong in
 * the target method.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.garvinex.suite.utils.device.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wallpaper list adapters: holds the wallpapers, the screen and thumbnail sizes, the
 * image options and the two listeners; subclasses bind the rows in getView.
 */
public abstract class WallpaperBaseAdapter extends BaseAdapter {

    /**
     * Tap on the like button: the listener sends the like and reports the outcome.
     */
    public interface OnWallpaperClickListener {
        void onWallpaperClick(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback resultCallback);
    }

    /**
     * Tap on the card: the listener applies the wallpaper and calls back when done.
     */
    public interface OnWallpaperActionListener {
        void onWallpaperApply(Wallpaper wallpaper, WallpaperCallbacks.VoidCallback callback);
    }

    /**
     * Called once the like-icon animation has ended and the icon is hidden.
     */
    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    protected Context context;
    protected LayoutInflater inflater;
    protected ImageLoader imageLoader;
    /**
     * The same list object is kept for the adapter's lifetime; the setters clear and refill it
     * rather than replace it.
     */
    protected List<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
    protected OnWallpaperClickListener clickListener;
    protected OnWallpaperActionListener actionListener;
    protected DisplayImageOptions wallpaperOptions;
    protected DisplayImageOptions userIconOptions;
    /**
     * Read once at construction, so later changes in screen size are not picked up by this
     * adapter.
     */
    protected int screenWidth;
    protected int screenHeight;
    // Thumbnails are asked of the image server at a third of the screen: 1080x1920 gives 360x640.
    protected int thumbWidth;
    protected int thumbHeight;

    public WallpaperBaseAdapter(Context context, ImageLoader imageLoader) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(context);
        this.screenWidth = DisplayUtils.getScreenWidth(context);
        this.screenHeight = DisplayUtils.getScreenHeight(context);
        this.thumbWidth = screenWidth / 3;
        this.thumbHeight = screenHeight / 3;
        this.wallpaperOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        this.userIconOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_user_icon)
                .showImageOnFail(R.drawable.default_user_icon)
                .showImageForEmptyUri(R.drawable.default_user_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public void setOnWallpaperClickListener(OnWallpaperClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnWallpaperActionListener(OnWallpaperActionListener listener) {
        this.actionListener = listener;
    }

    public void setOnWallpaperSelectListener(OnWallpaperActionListener listener) {
        setOnWallpaperActionListener(listener);
    }

    /**
     * Replaces the list; null clears it.
     */
    public void setWallpapers(List<Wallpaper> list) {
        // addAll copies the elements into the adapter's own list, so later edits to the caller's
        // list do not reach the adapter.
        wallpapers.clear();
        if (list != null) {
            wallpapers.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a loaded page to the end of the list.
     */
    public void addWallpapers(List<Wallpaper> list) {
        if (list != null) {
            wallpapers.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendWallpapers(List<Wallpaper> list) {
        addWallpapers(list);
    }

    /**
     * Returns the adapter's own list, not a copy; a caller that edits it must call
     * notifyDataSetChanged afterwards.
     */
    public List<Wallpaper> getWallpapers() {
        return wallpapers;
    }

    public Wallpaper getWallpaper(int position) {
        return wallpapers.get(position);
    }

    @Override
    public int getCount() {
        return wallpapers.size();
    }

    @Override
    public Object getItem(int position) {
        return wallpapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a wallpaper, and changes
        // meaning after setWallpapers.
        return position;
    }

    public float dpToPx(float dp) {
        // Example: at density 3.0, 60 dp gives 180 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Pulses the view to 1.2 times its size and back.
     */
    public void scaleUpView(View view) {
        AnimatorSet set = new AnimatorSet();
        // Both axes use the keyframes 1.0, 1.2, 1.0, so the view grows and returns to normal size
        // within the 300 ms.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f));
        set.setDuration(300);
        set.start();
    }

    /**
     * Shows the like icon at (x, y) and lets it rise and fade; then hides it and calls back.
     */
    public void animateNiceIcon(final ImageView imageView, int x, int y, final AnimationEndCallback callback) {
        // The icon is positioned, made opaque and shown first, because a previous run leaves it
        // GONE at alpha 0.
        imageView.setX(x);
        imageView.setY(y);
        imageView.setAlpha(1.0f);
        imageView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // The icon rises by 60 dp, which is 180 px at density 3.0, while fading to 0 over 600 ms.
        set.playTogether(ObjectAnimator.ofFloat(imageView, "y", y, y - dpToPx(60.0f)),
                ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f));
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The icon is hidden before the callback runs, so the callback may start another
                // animation on it.
                imageView.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        set.start();
    }

    /**
     * Forwards to animateNiceIcon, as do animateLikeIcon and animateNice.
     */
    public void runNiceAnimation(ImageView imageView, int x, int y, AnimationEndCallback callback) {
        animateNiceIcon(imageView, x, y, callback);
    }

    public void animateLikeIcon(ImageView imageView, int x, int y, AnimationEndCallback callback) {
        animateNiceIcon(imageView, x, y, callback);
    }

    public void animateNice(ImageView imageView, int x, int y, AnimationEndCallback callback) {
        animateNiceIcon(imageView, x, y, callback);
    }
}

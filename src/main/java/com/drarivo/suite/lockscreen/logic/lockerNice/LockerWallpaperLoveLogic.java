/*
 * Handles the love action for a wallpaper and the heart icon that confirms it. loveWallpaper
 * queues a WallpaperLoveTask on a single background thread, and the task posts its result back
 * through mainHandler. For the icon, showLoveIcon must run first to place loveIcon, hidden, inside
 * the menu view. playShowAnimation then pops it in after a delay, and HideIconAnimatorListener
 * shrinks it away; both helper classes read the package-visible loveIcon field.
 */
package com.drarivo.suite.lockscreen.logic.lockerNice;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.view.custom.FloatingActionMenuView;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LockerWallpaperLoveLogic {

    /**
     * Bound to the main looper so that callbacks and view changes posted from the worker thread
     * run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    RestfulRequest restfulRequest;

    /**
     * Single worker thread, so love tasks run one at a time in submission order. A second task's
     * already-loved check starts only after the first task's save has returned.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    public LockerWallpaperLoveLogic(Context context) {
        this.context = context;
        restfulRequest = RestAdapterFactory.createRestAdapter(this.context).create(RestfulRequest.class);
    }

    public void loveWallpaper(Wallpaper wallpaper, WallpaperCallbacks.ResultCallback callback) {
        executor.execute(new WallpaperLoveTask(this, wallpaper, callback));
    }

    /**
     * Package-visible so that StartAnimationRunnable and HideIconAnimatorListener animate this
     * same view; null until showLoveIcon first runs.
     */
    ImageView loveIcon;
    public void showLoveIcon(FloatingActionMenuView menuView, int x, int y) {

        // An icon that is still attached is detached from menuView and reused; otherwise a fresh
        // ImageView is built. Repeated calls therefore keep one icon on screen.
        if (loveIcon != null && loveIcon.getParent() != null) {
            menuView.removeView(loveIcon);
        }

        else {
            loveIcon = new ImageView(context);
            loveIcon.setImageResource(R.drawable.icon_menu_loved_selector);
        }

        // Starts GONE so it stays unseen until StartAnimationRunnable makes it visible at the
        // start of the pop-in.
        loveIcon.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        loveIcon.setX(x);
        loveIcon.setY(y);
        menuView.addView(loveIcon, layoutParams);
    }

    public void playShowAnimation() {

        // Does nothing when showLoveIcon has not run yet.
        if (loveIcon != null) {

            AnimatorSet animatorSet = new AnimatorSet();

            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.0F, 1.0F);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.0F, 1.0F);

            ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(loveIcon, pvhX, pvhY);

            animatorSet.play(objectAnimator);
            animatorSet.setDuration(500L);
            // Tension 3.0 makes the scale run past 1.0 before it settles back, which gives a
            // bounce within the 500 ms.
            animatorSet.setInterpolator(new OvershootInterpolator(3.0F));

            animatorSet.addListener(new HideIconAnimatorListener(this));

            // Timeline: a 300 ms delay, a 500 ms pop-in, then a 300 ms pause and a 300 ms shrink,
            // about 1.4 s in all from this call until the icon is gone.
            mainHandler.postDelayed(new StartAnimationRunnable(this, animatorSet), 300L);
        }
    }
}

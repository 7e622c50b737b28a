package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;

/**
 * Unlock hint under the lock screen: an arrow that slides toward the unlock side every 3 s while
 * started, and a steady arrow shown while the user swipes.
 */
public class UnLockGuideView extends FrameLayout {

    /** Slides in the unlock direction (left) by this many dp on each replay. */
    private static final float SLIDE_DISTANCE_DP = 40f;

    View animatedView;

    private ImageView stableArrowView;

    float fromTranslationX;

    float toTranslationX;

    boolean isAnimating;

    Handler handler;

    public UnLockGuideView(Context context) {
        super(context);
        init();
    }

    public UnLockGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnLockGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        handler = new UnLockGuideHandler(this, Looper.getMainLooper());

        ImageView arrow = new ImageView(getContext());
        arrow.setImageResource(R.drawable.titleicon_unlock);
        addView(arrow, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        animatedView = arrow;

        stableArrowView = new ImageView(getContext());
        stableArrowView.setImageResource(R.drawable.titleicon_unlock);
        stableArrowView.setVisibility(View.GONE);
        addView(stableArrowView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fromTranslationX = 0f;
        toTranslationX = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SLIDE_DISTANCE_DP,
                getResources().getDisplayMetrics());
    }

    /**
     * Starts the replay loop once; a second start while it runs posts nothing more.
     */
    public void start() {
        if (!isAnimating) {
            isAnimating = true;
            handler.sendEmptyMessage(1);
        }
    }

    public void stop() {
        isAnimating = false;
        handler.removeMessages(1);
        animatedView.setTranslationX(fromTranslationX);
    }

    /**
     * Stops the loop and brings back the sliding arrow, fully opaque, without the steady arrow.
     */
    public void reset() {
        stop();
        setUnLockTipsViewAlpha(1f);
        animatedView.setVisibility(View.VISIBLE);
        stableArrowView.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        stop();
        setVisibility(View.GONE);
    }

    public void setUnLockTipsViewAlpha(float alpha) {
        animatedView.setAlpha(alpha);
    }

    public void setUnLockArrowVisibility(int visibility) {
        animatedView.setVisibility(visibility);
    }

    /**
     * The steady arrow takes the sliding arrow's place while it is visible.
     */
    public void setUnLockArrowStableVisibility(int visibility) {
        stableArrowView.setVisibility(visibility);
        animatedView.setVisibility(visibility == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}

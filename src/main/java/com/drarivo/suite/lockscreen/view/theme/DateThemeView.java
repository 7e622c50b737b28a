/*
 * Lays out a lock-screen theme with an ultra-light time, a month/day date and a weekday clock
 * inside one container, plus a description. onShareStart fades the description out and slides the
 * container up to the top padding. HideDateOnEnd then marks the description INVISIBLE. onShareEnd
 * slides the container back and fades the description in, and ShowDateOnStart makes it VISIBLE
 * again as that fade starts. captureShareState and restoreShareState work as a pair: the first
 * records the description's visibility and the container's translation and resets both for
 * drawing, and the second puts the recorded values back.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.ClockView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class DateThemeView extends AbstractLockScreenView {

    public DateThemeView(Context context) {
        super(context);
    }

    public DateThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_5, this);
    }

    @Override
    protected void setupViews() {
        // dateContainer must be found here before getTransY, setUp, bindViews or the share-state
        // methods run, because each of them reads it with no null check.
        dateContainer = findViewById(R.id.date_container);
        weekClock = (ClockView) findViewById(R.id.clock_week);

        timeView.setTypeface(FontManager.getUltraLightTypeface(getContext()));
        // The patterns use date letters (MM month, dd day, EEEE full weekday name), and both
        // clocks get Locale.CHINA through setLocal.
        dateView.setFormat24Hour("MM月dd日");
        weekClock.setFormat24Hour("EEEE");
        dateView.setLocal(Locale.CHINA);
        weekClock.setLocal(Locale.CHINA);

        dateView.setTypeface(FontManager.getSystemTypeface(getContext()));
        weekClock.setTypeface(FontManager.getSystemTypeface(getContext()));
    }

    @Override
    protected void setupExtras() {}

    /**
     * Offset that lifts the container's top to notifications_view_padding_top. getTop ignores
     * the current translation. With padding 96px and top 600 the offset is -504.
     */
    private float getTransY() {
        return getResources().getDimension(R.dimen.notifications_view_padding_top) - dateContainer.getTop();
    }

    @Override
    public void onShareStart() {
        setUp();
    }

    @Override
    public void onShareEnd() {
        bindViews();
    }

    private void setUp() {
        // Fades the description out over 200 ms. When the fade ends, HideDateOnEnd sets it
        // INVISIBLE so it stays hidden after the alpha animation.
        ViewAnimations.fadeOut(descriptionView, 200, new HideDateOnEnd(this));
        // The slide starts from the current translation rather than 0, so a share that begins
        // partway through a return slide does not jump.
        ObjectAnimator dateContainerTransAnimation = ObjectAnimator.ofFloat(dateContainer, "translationY", new float[]{dateContainer.getTranslationY(), getTransY()});
        dateContainerTransAnimation.setInterpolator(new DecelerateInterpolator());
        dateContainerTransAnimation.setDuration(450);
        dateContainerTransAnimation.start();
    }

    private void bindViews() {
        // The description fades from its current alpha to 1 after a 200 ms delay, so it appears
        // partway through the container's 360 ms slide. ShowDateOnStart sets it back to VISIBLE
        // when this fade starts.
        ObjectAnimator descriptionAlphaAnimation = ObjectAnimator.ofFloat(descriptionView, "alpha", new float[] {descriptionView.getAlpha(), 1});
        descriptionAlphaAnimation.setDuration(450);
        descriptionAlphaAnimation.setStartDelay(200);
        descriptionAlphaAnimation.addListener(new ShowDateOnStart(this));

        // Slides the container back to its laid-out position, translationY 0, from wherever setUp
        // left it.
        ObjectAnimator dateViewTransAnimation = ObjectAnimator.ofFloat(dateContainer, "translationY", new float[] {dateContainer.getTranslationY(), 0});
        dateViewTransAnimation.setInterpolator(new DecelerateInterpolator());
        dateViewTransAnimation.setDuration(360);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(dateViewTransAnimation, descriptionAlphaAnimation);
        animatorSet.start();
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        // The mask, the container and the description are returned in that order for the share
        // image.
        View bgMask = findViewById(R.id.img_bg_mask);
        List<View> viewList = new LinkedList<>();
        viewList.add(bgMask);
        viewList.add(dateContainer);
        viewList.add(descriptionView);
        return viewList;
    }

    @Override
    public void resetTextStyle() {
    }

    /**
     * Holds both the date and the weekday clocks, and is the view that moves up and down during
     * sharing.
     */
    private View dateContainer;

    private ClockView weekClock;

    @Override
    public String getImgDescForShare() {
        // Requires description to be non-null, because toString is called on it directly.
        return description.toString();
    }

    /**
     * Set by captureShareState and read by restoreShareState, so these values mean something only
     * after a capture.
     */
    private int savedVisibility;
    private float savedTransY;

    @Override
    public void captureShareState() {
        savedVisibility = descriptionView.getVisibility();
        // A hidden description is made VISIBLE but fully transparent for the capture.
        if (savedVisibility != View.VISIBLE) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setAlpha(0);
        }

        savedTransY = dateContainer.getTranslationY();
        // A negative translation means the container has been lifted for sharing, so it is put
        // back at 0 and made transparent. For example, a savedTransY of -504 leaves translation 0
        // and alpha 0 until restore.
        if (savedTransY < 0) {
            dateContainer.setTranslationY(0);
            dateContainer.setAlpha(0);
        }
    }

    @Override
    public void restoreShareState() {
        descriptionView.setVisibility(savedVisibility);
        // Alpha goes to 1 whatever it was before the capture.
        descriptionView.setAlpha(1);

        dateContainer.setTranslationY(savedTransY);
        dateContainer.setAlpha(1);
    }

    @Override
    public void setChildAlpha(float alpha) {
        // Applies the same alpha to the container and to the description.
        dateContainer.setAlpha(alpha);
        descriptionView.setAlpha(alpha);
    }


}

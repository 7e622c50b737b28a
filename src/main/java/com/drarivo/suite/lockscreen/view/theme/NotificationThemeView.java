/*
 * A lock-screen theme that shows an analog clock plus date and weekday views fixed to English and
 * a custom font. It also holds a separate notification block with its own flip-clock time and
 * date. onShareStart cross-fades the notification block in and the child view out over 500 ms, and
 * onShareEnd reverses this. The listener classes switch visibility: VISIBLE when a fade-in starts
 * and INVISIBLE when a fade-out ends. captureShareState resets any changed offsets and scales and
 * hides the changed views with alpha 0. restoreShareState puts back the saved values with alpha 1,
 * so the two run as a pair.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AnalogClock;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.ClockView;
import com.drarivo.suite.lockscreen.view.custom.FlipClockView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotificationThemeView extends AbstractLockScreenView {


    private ViewGroup dateWeekBox;
    private ClockView clockWeek;

    private AnalogClock analogClock;
    /**
     * Package-private together with child so that the show and hide listeners can change their
     * visibility.
     */
    ViewGroup notificationContainer;

    View child;

    private boolean isShowingNotifications = false;
    private boolean startingDateTrans = false;

    private FlipClockView notificationTime;
    private ClockView notificationClock;
    public NotificationThemeView(Context context) {
        super(context);
    }

    public NotificationThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_15, this);
    }

    @Override
    protected void setupViews() {
        clockWeek = (ClockView) findViewById(R.id.clock_week);

        child = findViewById(R.id.child);

        analogClock = (AnalogClock) findViewById(R.id.analog_clock);
        dateWeekBox = (ViewGroup) findViewById(R.id.date_week_box);

        notificationContainer = (ViewGroup) findViewById(R.id.on_notification_date_container);
        notificationClock = (ClockView) findViewById(R.id.on_notification_clock_date);
        notificationTime = (FlipClockView) findViewById(R.id.on_notification_clock_time);
        notificationTime.setTypeface(FontManager.getUltraLightTypeface(getContext()));
        // The date pattern is read from a string resource, so it can differ by locale
        // configuration.
        notificationClock.setFormat24Hour(getContext().getString(R.string.date_format));

        int kerning = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

        // These patterns are used together with the Locale.ENGLISH settings below.
        dateView.setFormat("MMM.dd");
        clockWeek.setFormat("EEE");

        dateView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Hero.otf"));
        clockWeek.setTypeface(FontManager.getTypeface(getContext(), "fonts/Hero.otf"));

        dateView.setLocal(Locale.ENGLISH);
        clockWeek.setLocal(Locale.ENGLISH);
    }

    @Override
    protected void setupExtras() {
    }


    /**
     * This theme shows no description, so the text is ignored and getDescription always returns
     * "".
     */
    @Override
    public void setDescription(CharSequence description) {

    }

    @Override
    public CharSequence getDescription() {
        return "";
    }

    /**
     * Only records the flag; nothing in this class reads it.
     */
    @Override
    public void setStartingDateTransAnimation(boolean start) {
        startingDateTrans = start;
    }

    @Override
    public void setAnimationStage(int animationStage) {

    }

    /**
     * Both overrides delegate unchanged to the base class.
     */
    @Override
    public void playAnimation(int animationStage, Animator.AnimatorListener listener) {
        super.playAnimation(animationStage, listener);
    }

    @Override
    public void setTransitionProgress(float clockScale, float dateTransY, boolean reset) {
        super.setTransitionProgress(clockScale, dateTransY, reset);
    }

    /**
     * The flag is set before the animation starts, and onShareEnd clears it the same way.
     */
    @Override
    public void onShareStart() {
        isShowingNotifications = true;
        showNotifications();
    }

    @Override
    public void onShareEnd() {
        isShowingNotifications = false;
        hideNotifications();
    }

    /**
     * Fades the notification container from 0 to 1 with an overshoot curve while the child fades
     * from 1 to 0 with a decelerating curve. Both take 500 ms and run together.
     * ShowNotificationListener makes the container visible at the start, and HideChildListener
     * hides the child at the end.
     */
    private void showNotifications() {
        LogUtil.error("animShowNotifications");
        ValueAnimator animShowNotifications = ObjectAnimator.ofFloat(notificationContainer, "alpha", 0, 1f);
        animShowNotifications.setDuration(500);
        animShowNotifications.addListener(new ShowNotificationListener(this));
        animShowNotifications.setInterpolator(new OvershootInterpolator());


        ValueAnimator animHideTimeZone = ObjectAnimator.ofFloat(child, "alpha", 1f, 0);
        animHideTimeZone.setDuration(500);
        animHideTimeZone.addListener(new HideChildListener(this));
        animHideTimeZone.setInterpolator(new DecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animShowNotifications, animHideTimeZone);
        set.start();
    }

    /**
     * Mirror of showNotifications: the container fades out and is hidden at the end by
     * HideNotificationListener, while the child is made visible by ShowChildListener and fades in
     * with overshoot.
     */
    private void hideNotifications() {
        ValueAnimator animHideNotifications = ObjectAnimator.ofFloat(notificationContainer, "alpha", 1f, 0);
        animHideNotifications.setDuration(500);
        animHideNotifications.addListener(new HideNotificationListener(this));
        animHideNotifications.setInterpolator(new DecelerateInterpolator());

        ValueAnimator animShowTimeZone = ObjectAnimator.ofFloat(child, "alpha", 0, 1f);
        animShowTimeZone.setDuration(500);
        animShowTimeZone.addListener(new ShowChildListener(this));
        animShowTimeZone.setInterpolator(new OvershootInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animHideNotifications, animShowTimeZone);
        set.start();
    }



    /**
     * Lists the background mask, the date-week box and the analog clock for the share canvas; the
     * notification block and child are not included.
     */
    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> views = new ArrayList<>();
        views.add(findViewById(R.id.img_bg_mask));
        views.add(dateWeekBox);
        views.add(analogClock);
        return views;
    }

    @Override
    public void resetTextStyle() {

    }

    /**
     * Returns null because this theme has no description text for sharing.
     */
    @Override
    public String getImgDescForShare() {
        return null;
    }

    @Override
    public void setClockFlipEnable(boolean enable) {
    }

    /**
     * Returns the theme's top-margin resource as a negative pixel offset, logging the resource
     * value and 90 dp in pixels first.
     */
    private float getAnalogTranslationY() {
        LogUtil.error("getResources().getDimensionPixelOffset(R.dimen.lock_screen_theme15_margin_top) = " + getResources().getDimensionPixelOffset(R.dimen.lock_screen_theme15_margin_top));
        LogUtil.error("(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getContext().getResources().getDisplayMetrics()) = " + (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getContext().getResources().getDisplayMetrics()));
        return -getResources().getDimensionPixelOffset(R.dimen.lock_screen_theme15_margin_top);
    }

    /**
     * Returns 40 dp as a negative pixel offset; at density 3 this is -120 px.
     */
    private float getDateTranslationY() {
        return -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Written by captureShareState and put back by restoreShareState.
     */
    private float savedChildTranslationY;
    private float savedWeekTranslationY;
    private float savedAnalogScale;
    private float savedWeekScale;
    /**
     * Each view whose offset is not 0, or whose scale is not 1, is reset and given alpha 0. The
     * date-week box is checked for both offset and scale, so either change hides it.
     */
    @Override
    public void captureShareState() {
        // restore time zone
        savedChildTranslationY = child.getTranslationY();
        if(savedChildTranslationY != 0) {
            child.setTranslationY(0);
            child.setAlpha(0);
        }

        // restore week
        savedWeekTranslationY = dateWeekBox.getTranslationY();
        if(savedWeekTranslationY != 0) {
            dateWeekBox.setTranslationY(0);
            dateWeekBox.setAlpha(0);
        }

        // restore analog clock
        savedAnalogScale = analogClock.getScaleX();
        if(savedAnalogScale != 1) {
            analogClock.setScaleX(1);
            analogClock.setScaleY(1);
            analogClock.setAlpha(0);
        }

        // restore week
        savedWeekScale = dateWeekBox.getScaleX();
        if(savedWeekScale != 1) {
            dateWeekBox.setScaleX(1);
            dateWeekBox.setScaleY(1);
            dateWeekBox.setAlpha(0);
        }
    }

    /**
     * Alpha returns to 1 on all three views even if none of them was changed during capture.
     */
    @Override
    public void restoreShareState() {
        child.setTranslationY(savedChildTranslationY);
        child.setAlpha(1);
        dateWeekBox.setTranslationY(savedWeekTranslationY);
        dateWeekBox.setAlpha(1);
        analogClock.setScaleX(savedAnalogScale);
        analogClock.setScaleY(savedAnalogScale);
        analogClock.setAlpha(1);
        dateWeekBox.setScaleX(savedWeekScale);
        dateWeekBox.setScaleY(savedWeekScale);
        dateWeekBox.setAlpha(1);
    }

    /**
     * Only the child view changes alpha; the clock, the date-week box and the notification block
     * do not.
     */
    @Override
    public void setChildAlpha(float alpha) {
        child.setAlpha(alpha);
    }

}

/*
 * Lock-screen theme with a date block (day number, short month, weekday) and an inherited time
 * view, all set to the Chinese locale and a custom colon drawable. It supplies its layout and view
 * setup through the inflateLayout, setupViews and setupExtras hooks; timeView and dateView are
 * inherited fields. For sharing, onShareStart shrinks the date block to 0.8 and moves it,
 * onShareEnd reverses that, and captureShareState and restoreShareState save and restore its
 * translation and scale around the capture.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.ClockView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DateClockThemeView extends AbstractLockScreenView {

    /**
     * The only view this theme moves, scales or fades; its pivot is its top-left corner.
     */
    private View dateBox;
    private ClockView weekClock;
    private ClockView amPmClock;
    /**
     * Saved by captureShareState and written back by restoreShareState; zero until the first
     * capture.
     */
    private float savedTransY;
    private float savedScaleY;
    private float savedScaleX;

    public DateClockThemeView(Context context) {
        super(context);
    }

    public DateClockThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateClockThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view7, this);
    }

    @Override
    protected void setupViews() {
        this.dateBox = findViewById(R.id.box_date_container);

        ClockView dateMonthClock = (ClockView) findViewById(R.id.clock_date_month);
        weekClock = (ClockView) findViewById(R.id.clock_week);
        amPmClock = (ClockView) findViewById(R.id.clock_am_pm);

        // 5 dp in pixels, truncated to int; e.g. density 2.5 gives 12.5, stored as 12, used on
        // both sides of the colon.
        int timeColonDrawablePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        timeView.setTimeColon(R.drawable.time_colon_layout2_i18n);
        timeView.setColonMargins(timeColonDrawablePadding, timeColonDrawablePadding);
        // The time view uses a font asset bundled with the app; the date texts get a null
        // typeface.
        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/ITC_Avant_Garde_by_BT-Book.otf"));

        dateView.setFormat("d");
        dateMonthClock.setFormat("MMM");
        weekClock.setFormat("EEEE");
        
        dateView.setTypeface(null);
        weekClock.setTypeface(null);
        amPmClock.setTypeface(null);
        dateMonthClock.setTypeface(null);

        timeView.setLocal(Locale.CHINA);
        dateView.setLocal(Locale.CHINA);
        weekClock.setLocal(Locale.CHINA);
        amPmClock.setLocal(Locale.CHINA);
        dateMonthClock.setLocal(Locale.CHINA);

        // Kept bound but hidden; nothing in this class makes it visible again.
        amPmClock.setVisibility(GONE);

        // A top-left pivot makes the share-time scaling shrink toward that corner.
        dateBox.setPivotX(0);
        dateBox.setPivotY(0);
    }

    @Override
    protected void setupExtras() {

    }

    @Override
    public void setDescription(CharSequence description) {
    }

    @Override
    public CharSequence getDescription() {
        return "";
    }

    /**
     * 95 dp in pixels minus dateBox's layout top, which unlike getY ignores translation; e.g.
     * density 3 and top 400 gives -115.
     */
    private float getTransY() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, getResources().getDisplayMetrics()) - dateBox.getTop();
    }

    @Override
    public void onShareStart() {
        shiftDown();
    }

    @Override
    public void onShareEnd() {
        shiftUp();
    }

    /**
     * Animates translation and the 0.8 scale together over 360 ms with deceleration, starting from
     * the current translation so a shift still running does not jump.
     */
    private void shiftDown() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(dateBox, "translationY", dateBox.getTranslationY(), getTransY());
        PropertyValuesHolder pvhScaleWeeks = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f);
        PropertyValuesHolder pvhScaleWeeky = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f);
        ObjectAnimator weekAnimator = ObjectAnimator.ofPropertyValuesHolder(dateBox, pvhScaleWeeks, pvhScaleWeeky);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, weekAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(360);
        animatorSet.start();
    }

    /**
     * Returns translation to 0 and scale to 1 with the same 360 ms decelerating timing.
     */
    private void shiftUp() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(dateBox, "translationY", dateBox.getTranslationY(), 0);
        PropertyValuesHolder pvhScaleWeeks = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
        PropertyValuesHolder pvhScaleWeeky = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);
        ObjectAnimator weekAnimator = ObjectAnimator.ofPropertyValuesHolder(dateBox, pvhScaleWeeks, pvhScaleWeeky);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, weekAnimator);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(360);
        animatorSet.start();
    }

    /**
     * Views drawn into the share image: background mask first, then the date block.
     */
    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> views = new ArrayList<View>();
        views.add(findViewById(R.id.img_bg_mask));
        views.add(dateBox);
        return views;
    }

    @Override
    public void resetTextStyle() {
    }

    @Override
    public String getImgDescForShare() {
    	return null;
    }
    
    @Override
    public void setClockFlipEnable(boolean showDescription) {
        if(timeView != null) {
            timeView.setFilpEnabled(showDescription);
        }
    }
    
    /**
     * Saves translation and both scales; only when the box is shifted up, with a negative
     * translation, is it reset to rest and hidden for the capture.
     */
    @Override
    public void captureShareState() {
        savedTransY = dateBox.getTranslationY();
        savedScaleX = dateBox.getScaleX();
        savedScaleY = dateBox.getScaleY();
        if (savedTransY < 0F) {
            dateBox.setTranslationY(0F);
            dateBox.setAlpha(0F);
            dateBox.setScaleX(1F);
            dateBox.setScaleY(1F);
        }
    }

    /**
     * Always leaves the box fully opaque, whatever its alpha before the capture.
     */
    @Override
    public void restoreShareState() {
    	dateBox.setTranslationY(savedTransY);
    	dateBox.setAlpha(1F);
    	dateBox.setScaleX(savedScaleY);
    	dateBox.setScaleY(savedScaleX);
    }
    
    @Override
    public void setChildAlpha(float alpha) {
        dateBox.setAlpha(alpha);
    }
}

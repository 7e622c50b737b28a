/*
 * Theme with a time box above a date line, the two moving together for sharing. onShareStart lifts
 * the date to 66 dp below the time box's layout top and sets the time box 12 dp lower. It also
 * shrinks both to 0.9 around their top-left corners and fades the date's white background out as
 * its text fades in with hollow mode off. onShareEnd returns position, scale and background and
 * turns hollow mode back on at once. setupViews widens the date line when it is narrower than the
 * time and week row. captureShareState and restoreShareState pair up to return a displaced layout
 * to rest while hidden and then restore it.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

public class WeekThemeView extends AbstractLockScreenView {

    /**
     * Assigned in setupViews during the superclass constructor; these view fields must stay
     * without initializers, which would run afterwards and reset them to null.
     */
    private View dateContainer;

    private View timeBox;

    private ClockView weekView;
    private ClockView amPmView;

    /**
     * Filled by captureShareState and read by restoreShareState; both translations are saved every
     * time, the rest only when the time box was displaced.
     */
    float savedTimeBoxY;
    int savedTextColor;
    boolean savedHollowMode;
    Drawable savedBackground;
    float savedDateY;
    float savedScaleX;

    public WeekThemeView(Context context) {
        super(context);
    }

    public WeekThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_13, this);
    }

    @Override
    protected void setupViews() {

        timeBox = findViewById(R.id.time_box);
        dateContainer = findViewById(R.id.box_date_container);
        weekView = (ClockView) findViewById(R.id.clock_week);
        amPmView = (ClockView) findViewById(R.id.clock_am_pm);

        int colorMarginDP = 5;
        int colorMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, colorMarginDP, getResources().getDisplayMetrics());

        timeView.setTimeColon(R.drawable.time_colon_layout8_i18n);
        timeView.setColonMargins(colorMargin, colorMargin);
        dateView.setFormat("MMMM.dd");
        weekView.setFormat("EEE");
        // amPmView is configured like the others but hidden right after.
        amPmView.setFormat("MMMM.dd");

        dateView.setHollowModeEnabled(true);

        timeView.setLocal(Locale.ENGLISH);
        dateView.setLocal(Locale.ENGLISH);
        weekView.setLocal(Locale.ENGLISH);
        amPmView.setLocal(Locale.ENGLISH);

        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Bebas_Neue.otf"));
        dateView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Bebas_Neue.otf"));
        weekView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Bebas_Neue.otf"));
        amPmView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Bebas_Neue.otf"));
        amPmView.setVisibility(GONE);

        // Pivots at 0,0 make the share scaling shrink each view toward its top-left corner, which
        // stays in place.
        dateView.setPivotX(0);
        dateView.setPivotY(0);
        timeBox.setPivotX(0);
        timeBox.setPivotY(0);

        // measure(0, 0) passes UNSPECIFIED specs, giving each view its natural size before any
        // layout pass so the widths can be compared here.
        timeView.measure(0, 0);
        weekView.measure(0, 0);
        dateView.measure(0, 0);

        // the date line is at least as wide as the time and week row together
        float timeWidth = timeView.getMeasuredWidth() + getResources().getDimension(R.dimen.lock_screen_theme13_time_layout_marginLeft) + weekView.getMeasuredWidth() + getResources().getDimension(R.dimen.lock_screen_theme13_week_layout_marginLeft);
        float dataWidth = dateView.getMeasuredWidth();

        // Example: time 300 px, margin 20, week 100 and margin 10 give 430. A date 380 wide is set
        // to 430, while one 450 wide is left alone.
        if (dataWidth < timeWidth) {
            dateView.getLayoutParams().width = (int) timeWidth;
        }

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

    @Override
    public void onShareStart() {
        animateTimeBoxUp();
    }

    @Override
    public void onShareEnd() {
        animateTimeBoxBack();
    }

    private void animateTimeBoxUp() {

        // 66 dp target measured from the time box's layout top, which ignores any translation
        // already applied. Example: density 2, top 400 gives 132 - 400 = -268.
        int yOffsetDp = 66;
        float yOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, yOffsetDp, getResources().getDisplayMetrics());
        float transY = yOffset - timeBox.getTop();

        // Both translations start from current values, so a lift started mid-return continues from
        // there.
        ObjectAnimator containerObjectAnimator = ObjectAnimator.ofFloat(dateView, "translationY", dateView.getTranslationY(), transY);

        int offTimeBoxDp = 12;
        // The time box ends 12 dp below the date: at density 2 with top 400 that is -268 + 24 =
        // -244.
        float offTimeBox = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offTimeBoxDp, getResources().getDisplayMetrics());

        ObjectAnimator timeBoxObjectAnimator = ObjectAnimator.ofFloat(timeBox, "translationY", timeBox.getTranslationY(), transY + offTimeBox);

        int defaultFadeAlpha = 140;

        ValueAnimator backgroundValueAnimator = ValueAnimator.ofInt(defaultFadeAlpha, 0);
        backgroundValueAnimator.addUpdateListener(new WeekBackgroundListener(this));

        int color = this.getResources().getColor(R.color.white_55_alpha);

        // Hollow mode goes off right away, before the set starts, not through a start listener.
        dateView.setHollowModeEnabled(false);

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        ValueAnimator textValueAnimator = ValueAnimator.ofObject(argbEvaluator, 0, color);
        textValueAnimator.addUpdateListener(new WeekTextListener(this));

        // The same two holders drive both scale animators, each to 0.9.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.9f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.9f);

        ObjectAnimator scaleObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(dateView, pvhScaleX, pvhScaleY);
        ObjectAnimator scaleObjectAnimatorTimeBox = ObjectAnimator.ofPropertyValuesHolder(timeBox, pvhScaleX, pvhScaleY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(containerObjectAnimator, timeBoxObjectAnimator, backgroundValueAnimator, textValueAnimator, scaleObjectAnimator, scaleObjectAnimatorTimeBox);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    private void animateTimeBoxBack() {
        // No text animator here, so the date keeps its last text color while hollow mode comes
        // back on immediately.
        ObjectAnimator containerObjectAnimator = ObjectAnimator.ofFloat(dateView, "translationY", dateView.getTranslationY(), 0);
        ObjectAnimator timeBoxObjectAnimator = ObjectAnimator.ofFloat(timeBox, "translationY", timeBox.getTranslationY(), 0);

        int defaultFadeAlpha = 140;
        ValueAnimator backgroundValueAnimator = ValueAnimator.ofInt(0, defaultFadeAlpha);
        backgroundValueAnimator.addUpdateListener(new WeekFadeBackgroundListener(this));

        dateView.setHollowModeEnabled(true);

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);

        ObjectAnimator scaleObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(dateView, pvhScaleX, pvhScaleY);
        ObjectAnimator scaleObjectAnimatorTimeBox = ObjectAnimator.ofPropertyValuesHolder(timeBox, pvhScaleX, pvhScaleY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(containerObjectAnimator, timeBoxObjectAnimator, backgroundValueAnimator, scaleObjectAnimator, scaleObjectAnimatorTimeBox);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public void resetTextStyle() {
    }

    @Override
    public String getImgDescForShare() {
        return "";
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> viewList = new ArrayList<>();
        viewList.add(dateContainer);

        return viewList;
    }

    @Override
    public void captureShareState() {
        // Only the time box translation decides; at zero, this method and restoreShareState save
        // or change nothing beyond the two translations.
        savedTimeBoxY = timeBox.getTranslationY();
        savedDateY = dateView.getTranslationY();

        if (savedTimeBoxY != 0) {
            savedScaleX = dateView.getScaleX();
            savedTextColor = dateView.getCurrentTextColor();
            savedHollowMode = dateView.isHollowModeEnabled();
            savedBackground = dateView.getBackground();

            // Rest look: no translations, full scale on both views, hollow mode on over a white_55
            // fill, and the container hidden.
            timeBox.setTranslationY(0);

            dateView.setTranslationY(0);
            dateView.setTextColor(0);  //set to transparent
            dateView.setHollowModeEnabled(true);
            dateView.setBackground(new ColorDrawable(getResources().getColor(R.color.white_55_alpha)));
            dateView.setScaleX(1f);
            dateView.setScaleY(1f);
            timeBox.setScaleX(1f);
            timeBox.setScaleY(1f);

            dateContainer.setAlpha(0.0f);
        }
    }

    @Override
    public void restoreShareState() {

        // Depends on the last captureShareState. The time box scale takes the date's saved scaleX
        // because both views are always scaled to the same value together.
        if (savedTimeBoxY != 0) {
            timeBox.setTranslationY(savedTimeBoxY);
            dateView.setTranslationY(savedDateY);
            dateView.setTextColor(savedTextColor);
            dateView.setHollowModeEnabled(savedHollowMode);
            dateView.setBackground(savedBackground);
            dateView.setScaleX(savedScaleX);
            dateView.setScaleY(savedScaleX);
            timeBox.setScaleX(savedScaleX);
            timeBox.setScaleY(savedScaleX);

            dateContainer.setAlpha(1.0f);
        }

    }

    @Override
    public void setChildAlpha(float alpha) {
        // Only the container fades.
        dateContainer.setAlpha(alpha);
    }
}

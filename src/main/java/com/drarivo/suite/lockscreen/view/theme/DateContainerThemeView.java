/*
 * Theme whose date sits in a container that moves for sharing. onShareStart lifts the container to
 * 60 dp below this view's top, shrinks it to 0.8, fades the date's white background out and fades
 * its text in with hollow mode off; onShareEnd plays the reverse. Position and scale always start
 * from the container's current values. captureShareState returns a displaced container to its rest
 * look while hidden and saves what it changed, and restoreShareState puts that saved state back.
 * Description text is switched off in this theme.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DateContainerThemeView extends AbstractLockScreenView {

    /**
     * Assigned in setupViews, which runs inside the superclass constructor, so this field must
     * stay without an initializer: one would run afterwards and reset it to null.
     */
    private View dateContainer;

    /**
     * Filled by captureShareState and read by restoreShareState; translation and scale are saved
     * every time, the rest only when the container was displaced.
     */
    int savedTextColor;
    boolean savedHollowMode;
    Drawable savedBackground;
    float savedTranslationY;
    float savedScaleX;

    public DateContainerThemeView(Context context) {
        super(context);
    }

    public DateContainerThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateContainerThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_12, this);
    }

    @Override
    protected void setupViews() {

        dateContainer = findViewById(R.id.box_date_container);

        // 5 dp in pixels, truncated: at density 2.625 it is 13.125, stored as 13.
        int colorMarginDP = 5;
        int colorMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, colorMarginDP, getResources().getDisplayMetrics());

        timeView.setTimeColon(R.drawable.time_colon_layout7_i18n);
        timeView.setColonMargins(colorMargin, colorMargin);
        dateView.setFormat("M月d日 EEE");

        dateView.setHollowModeEnabled(true);

        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Haettenschweiler_number_with_am_pm.ttf"));
        dateView.setTypeface(null);
        timeView.setLocal(Locale.CHINA);
        dateView.setLocal(Locale.CHINA);
    }

    @Override
    protected void setupExtras() {
    }

    /**
     * The description is neither stored nor shown here, and getDescription always returns an empty
     * string.
     */
    @Override
    public void setDescription(CharSequence description) {
    }

    @Override
    public CharSequence getDescription() {
        return "";
    }

    /**
     * Translation that puts the container's top 60 dp below this view's top. getTop() ignores
     * any current translation, so the result holds from any translationY. Example: density 2,
     * top 500 gives 120 - 500 = -380.
     */
    private float getTransY() {
        int yOffsetDp = 60;
        float yOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, yOffsetDp, getResources().getDisplayMetrics());
        float finalY = yOffset - dateContainer.getTop();
        return finalY;
    }

    @Override
    public void onShareStart() {
        animateDateContainerUp();
    }

    @Override
    public void onShareEnd() {
        animateDateContainerBack();
    }


    private void animateDateContainerUp() {

        // Translation starts from the container's current value and the scale holders give only
        // the 0.8 end value, so a lift started mid-return continues from where the container is.
        ObjectAnimator containerObjectAnimator = ObjectAnimator.ofFloat(dateContainer, "translationY", dateContainer.getTranslationY(), getTransY());

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.8f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.8f);

        ObjectAnimator scaleObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(dateContainer, pvhScaleX, pvhScaleY);

        // Background alpha runs from 153 down to 0 over the same white fill that
        // DateContainerBackgroundListener paints.
        int defaultFadeAlpha = 153;
        ValueAnimator backgroundValueAnimator = ValueAnimator.ofInt(defaultFadeAlpha, 0);
        backgroundValueAnimator.addUpdateListener(new DateContainerBackgroundListener(this));

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // Text goes from 0, transparent, to white_60_alpha. HollowModeOffListener switches hollow
        // mode off when this animator starts, so the fade is drawn on filled text.
        ValueAnimator textValueAnimator = ValueAnimator.ofObject(argbEvaluator, 0, getResources().getColor(R.color.white_60_alpha));
        textValueAnimator.addListener(new HollowModeOffListener(this));
        textValueAnimator.addUpdateListener(new DateContainerTextListener(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(containerObjectAnimator, scaleObjectAnimator, backgroundValueAnimator, textValueAnimator);
        // One decelerate interpolator is applied to all four animators, which start together.
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    private void animateDateContainerBack() {
        // Reverse of animateDateContainerUp: back to zero translation and full scale, background
        // alpha 0 to 153, and text to transparent, with hollow mode switched on at start.
        ObjectAnimator containerObjectAnimator = ObjectAnimator.ofFloat(dateContainer, "translationY", dateContainer.getTranslationY(), 0);

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);

        ObjectAnimator scaleObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(dateContainer, pvhScaleX, pvhScaleY);

        int defaultFadeAlpha = 153;
        ValueAnimator backgroundValueAnimator = ValueAnimator.ofInt(0, defaultFadeAlpha);
        backgroundValueAnimator.addUpdateListener(new DateContainerFadeBackgroundListener(this));


        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        ValueAnimator textValueAnimator = ValueAnimator.ofObject(argbEvaluator, getResources().getColor(R.color.white_60_alpha), 0);

        textValueAnimator.addListener(new HollowModeOnListener(this));
        textValueAnimator.addUpdateListener(new DateContainerFadeTextListener(this));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(containerObjectAnimator, scaleObjectAnimator, backgroundValueAnimator, textValueAnimator);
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
        // Order is the background mask first, then the container.
        List<View> viewList = new ArrayList<>();
        viewList.add(findViewById(R.id.img_bg_mask));
        viewList.add(dateContainer);
        return viewList;
    }

    @Override
    public void captureShareState() {
        // Translation and scale are saved even when nothing else is. A zero translation means the
        // container is at rest, and then this method and restoreShareState both stop there.
        savedTranslationY = dateContainer.getTranslationY();
        savedScaleX = dateContainer.getScaleX();

        if (savedTranslationY != 0) {
            savedTextColor = dateView.getCurrentTextColor();
            savedHollowMode = dateView.isHollowModeEnabled();
            savedBackground = dateView.getBackground();

            // Rest look: no translation, full scale, white_60 text on a white_70 fill, hollow mode
            // on, and the container hidden with alpha 0.
            dateContainer.setTranslationY(0);
            dateContainer.setScaleX(1f);
            dateContainer.setScaleY(1f);

            dateView.setTextColor(getResources().getColor(R.color.white_60_alpha));
            dateView.setBackground(new ColorDrawable(getResources().getColor(R.color.white_70_alpha)));
            dateView.setHollowModeEnabled(true);

            dateContainer.setAlpha(0.0f);
        }
    }

    @Override
    public void restoreShareState() {
        // Relies on the values from the last captureShareState. scaleY takes savedScaleX because
        // both axes are always set to the same value.
        if (savedTranslationY != 0) {
            dateContainer.setTranslationY(savedTranslationY);
            dateContainer.setScaleX(savedScaleX);
            dateContainer.setScaleY(savedScaleX);
            dateView.setTextColor(savedTextColor);
            dateView.setBackground(savedBackground);
            dateView.setHollowModeEnabled(savedHollowMode);
            dateContainer.setAlpha(1.0f);
        }
    }

    @Override
    public void setChildAlpha(float alpha) {
        // Only the container fades; other children keep their alpha.
        dateContainer.setAlpha(alpha);
    }
}

/*
 * Lock-screen theme that sets up time, date, weekday and AM/PM clocks in English with an
 * ultra-light font, and moves the date container while sharing. When sharing starts, the container
 * animates to 75dp below its parent's top and shrinks to 70%; when sharing ends, it animates back
 * to zero translation and full size. captureShareState and restoreShareState bracket a capture: a
 * displaced container is put back at rest and hidden, then the saved translation and scale are
 * reapplied. savedTranslationY is the flag both methods read, so a restore relies on the capture
 * before it.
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

public class DateSlideThemeView extends AbstractLockScreenView {

    private View dateContainer;
    private ClockView weekClock;
    private ClockView amPmClock;

    /**
     * Set by captureShareState; a zero translation means nothing was changed, and
     * restoreShareState then does nothing.
     */
    float savedTranslationY;
    float savedScaleX;

    public DateSlideThemeView(Context context) {
        super(context);
    }

    public DateSlideThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateSlideThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_10, this);
    }

    @Override
    protected void setupViews() {
        dateContainer = findViewById(R.id.box_date_container);
        weekClock = (ClockView) findViewById(R.id.clock_week);
        amPmClock = (ClockView) findViewById(R.id.clock_am_pm);

        dateView.setFormat("MMMM. dd");
        weekClock.setFormat("EEE");

        dateView.setTypeface(FontManager.getUltraLightTypeface(getContext()));
        timeView.setTypeface(FontManager.getUltraLightTypeface(getContext()));
        amPmClock.setTypeface(FontManager.getUltraLightTypeface(getContext()));
        weekClock.setTypeface(FontManager.getUltraLightTypeface(getContext()));

        // 5dp converted to pixels for the current density, e.g. 10px at density 2, used on both
        // sides of the colon.
        int colonLeftRightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources()
                .getDisplayMetrics());

        timeView.setTimeColon(R.drawable.time_colon_layout5_i18n);
        timeView.setColonMargins(colonLeftRightMargin, colonLeftRightMargin);

        timeView.setLocal(Locale.ENGLISH);
        dateView.setLocal(Locale.ENGLISH);
        weekClock.setLocal(Locale.ENGLISH);
        amPmClock.setLocal(Locale.ENGLISH);

        // INVISIBLE rather than GONE, so the AM/PM clock still takes its space in the layout.
        amPmClock.setVisibility(INVISIBLE);

        // Pivot at the top-left corner, so the 0.7 scale in setUp shrinks toward that corner and
        // the top edge stays where getTransY places it.
        dateContainer.setPivotX(0.0f);
        dateContainer.setPivotY(0.0f);
    }

    @Override
    protected void setupExtras() {

    }

    @Override
    public void setDescription(CharSequence description) {

    }

    /**
     * No description for this theme; setDescription ignores its argument.
     */
    @Override
    public CharSequence getDescription() {
        return "";
    }

    /**
     * Translation that puts the container's top 75dp below its parent's top. At density 2 that is
     * 150px; with getTop() at 400 this returns -250. getTop() ignores any translation already
     * applied.
     */
    private float getTransY() {
        float clockTransContentY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75.0f, getResources()
                .getDisplayMetrics());
        return clockTransContentY - dateContainer.getTop();
    }


    /**
     * Each share animation starts from the container's current translation and scale, so it can
     * take over from the other one partway through.
     */
    @Override
    public void onShareStart() {
        setUp();
    }

    @Override
    public void onShareEnd() {
        bindViews();
    }

    /**
     * Translation and X/Y scale to 0.7 play together over 450ms on a decelerate curve; the
     * single-value holders start from the current scale.
     */
    private void setUp() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(dateContainer, "translationY", dateContainer
                .getTranslationY(), getTransY());
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.7f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.7f);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(dateContainer, scaleX, scaleY);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(translationY, scaleAnim);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.setDuration(450);
        animSet.start();
    }

    /**
     * Reverse of setUp in 360ms: translation back to 0 and scale to 1, returning the container to
     * its layout position.
     */
    private void bindViews() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(dateContainer, "translationY",
                dateContainer.getTranslationY(), 0);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(dateContainer, scaleX, scaleY);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(translationY, scaleAnim);
        animSet.setInterpolator(new DecelerateInterpolator());
        animSet.setDuration(360);
        animSet.start();
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> list = new ArrayList<View>();
        list.add(findViewById(R.id.img_bg_mask));
        list.add(dateContainer);
        return list;
    }

    @Override
    public void resetTextStyle() {

    }

    @Override
    public String getImgDescForShare() {
        return "";
    }

    /**
     * Saves translation and X scale first; only a displaced container is reset to its layout
     * position and full scale, then hidden with alpha 0.
     */
    @Override
    public void captureShareState() {
        savedTranslationY = dateContainer.getTranslationY();
        savedScaleX = dateContainer.getScaleX();
        if (savedTranslationY != 0) {
            dateContainer.setTranslationY(0);
            dateContainer.setScaleX(1.0f);
            dateContainer.setScaleY(1.0f);
            dateContainer.setAlpha(0.0f);
        }
    }

    @Override
    public void restoreShareState() {
        // Applies the saved X scale to both axes, since setUp scales them equally, and shows the
        // container again at full alpha.
        if (savedTranslationY != 0) {
            dateContainer.setTranslationY(savedTranslationY);
            dateContainer.setScaleX(savedScaleX);
            dateContainer.setScaleY(savedScaleX);
            dateContainer.setAlpha(1.0f);
        }
    }

    /**
     * Fades only the date container, not the whole view.
     */
    @Override
    public void setChildAlpha(float alpha) {
        dateContainer.setAlpha(alpha);
    }

}

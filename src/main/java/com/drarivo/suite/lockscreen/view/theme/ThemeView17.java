/*
 * Lock-screen theme that shows time, date and weekday in English. While sharing, the date
 * container moves near the top and shrinks. setUp moves it to 60dp from the parent's top at 0.8
 * scale over 450 ms. bindViews returns it to zero translation and full scale over 360 ms. The
 * capture and restore methods reset the container for a snapshot and then put its shared-state
 * pose back.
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

public class ThemeView17 extends AbstractLockScreenView {

    private View dateContainer;
    private View line;
    private View timeBox;
    private ClockView weekClock;


    public ThemeView17(Context context) {
        super(context);
    }

    public ThemeView17(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeView17(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_17, this);
    }

    @Override
    protected void setupViews() {
        dateContainer = findViewById(R.id.box_date_container);
        weekClock = (ClockView) findViewById(R.id.clock_week);
        timeBox = findViewById(R.id.time_box);
        line = findViewById(R.id.line);
        // Every clock uses a fixed English locale, so month and weekday names do not follow the
        // device language.
        dateView.setFormat("MMMM.dd");
        weekClock.setFormat("EEEE");
        Locale locale = Locale.ENGLISH;
        timeView.setTimeColon(R.drawable.time_colon_layout8_i18n);
        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Helvetica_LT_43_Light_Extended.ttf"));
        // A null typeface leaves these views on the default font.
        dateView.setTypeface(null);
        weekClock.setTypeface(null);
        timeView.setLocal(locale);
        dateView.setLocal(locale);
        weekClock.setLocal(locale);

        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Unspecified specs measure the time box at its natural width, which the divider line then
        // copies. The new width takes effect on the next layout pass.
        timeBox.measure(w,h);
        int timeBoxWidth = timeBox.getMeasuredWidth();
        line.getLayoutParams().width = timeBoxWidth;
    }

    @Override
    protected void setupExtras() {

    }

    public void release() {

    }


    @Override
    public void setDescription(CharSequence desc) {
    }

    @Override
    public CharSequence getDescription() {
        return "";
    }


    @Override
    public void onShareStart() {
        setUp();
    }

    @Override
    public void onShareEnd() {
        bindViews();
    }


    /**
     * Offset that puts the container's top 60dp below its parent's top, e.g. 180px at density 3
     * with top 900 gives -720. getTop ignores the current translation, so any starting
     * translation gives the same target.
     */
    private float getTransY(){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()) - dateContainer.getTop();
    }

    private void setUp() {
        // Starts from the current translation, so an interrupted move continues smoothly.
        ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateContainer, "translationY",
                dateContainer.getTranslationY(),
                getTransY());

        PropertyValuesHolder pX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.80f);
        PropertyValuesHolder py = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.80f);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(dateContainer, pX, py);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(dateAnim, scaleAnim);

        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(450);
        set.start();

    }

    private void bindViews() {
        // Animates back to the layout position and full scale, faster than setUp.
        ObjectAnimator dateAnim = ObjectAnimator.ofFloat(dateContainer, "translationY",
                dateContainer.getTranslationY(),
                0);

        PropertyValuesHolder pX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1);
        PropertyValuesHolder py = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1);
        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(dateContainer, pX, py);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(dateAnim, scaleAnim);

        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(360);
        set.start();
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> children = new ArrayList<>();
        children.add(findViewById(R.id.img_bg_mask));
        children.add(dateContainer);
        return children;
    }

    @Override
    public String getImgDescForShare() {
        return null;
    }

    /**
     * A nonzero translation marks the shared-state pose. Capture records it, then shows the
     * container at rest but fully transparent.
     */
    @Override
    public void captureShareState() {
        startTransY = dateContainer.getTranslationY();
        startScale = dateContainer.getScaleX();
        if(startTransY != 0){ // set by onShareStart()
            dateContainer.setTranslationY(0);
            dateContainer.setScaleX(1);
            dateContainer.setScaleY(1);
            dateContainer.setAlpha(0);
        }
    }

    @Override
    public void restoreShareState() {
        // restoreShareState puts the recorded pose back only when capture found one, and it sets
        // alpha to 1 whatever the alpha was before.
        if(startTransY != 0){
            dateContainer.setTranslationY(startTransY);
            dateContainer.setScaleX(startScale);
            dateContainer.setScaleY(startScale);
            dateContainer.setAlpha(1);
        }
    }

    /**
     * Filled by captureShareState and read by restoreShareState. Both default to 0 until the first
     * capture.
     */
    float startTransY;
    float startScale;

    @Override
    public void setChildAlpha(final float alpha) {
        dateContainer.setAlpha(alpha);
    }

}

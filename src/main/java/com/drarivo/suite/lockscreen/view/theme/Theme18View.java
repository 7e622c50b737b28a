/*
 * Builds the theme 18 lock-screen layout and runs its share transition. onShareStart fades the
 * description and its border out over 200ms and slides the date container to 95dp from its
 * parent's top. onShareEnd fades the description back in after a 200ms delay, with the border's
 * alpha tied to it, and slides the date back to zero translation. captureShareState saves the
 * description's visibility and the date's translation and forces both into their resting layout,
 * and restoreShareState puts the saved values back, so restore relies on capture having run first.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.ClockView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class Theme18View extends AbstractLockScreenView {


    /**
     * Package-private so the Theme18 listener classes in this package can change its visibility
     * and alpha.
     */
    View borderView;


    private View dateContainer;

    private ClockView clockView;

    public Theme18View(Context context) {
        super(context);
    }

    public Theme18View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Theme18View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_18, this);
    }

    @Override
    protected void setupViews() {
        borderView = findViewById(R.id.view_border);
        dateContainer = findViewById(R.id.date_container);

        clockView = (ClockView) findViewById(R.id.clock_week);

        timeView.setTimeColon(R.drawable.time_colon_layout18);
        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/layout18_font.ttf"));

        // Date and weekday use fixed patterns and Locale.CHINA, so they do not follow the device
        // locale.
        dateView.setFormat24Hour("M月d日");
        clockView.setFormat24Hour("EEEE");

        dateView.setLocal(Locale.CHINA);
        clockView.setLocal(Locale.CHINA);

        dateView.setTypeface(FontManager.getSystemTypeface(getContext()));
        clockView.setTypeface(FontManager.getSystemTypeface(getContext()));
    }

    @Override
    protected void setupExtras() {

    }

    @Override
    public void setDescription(CharSequence description) {
        // Wrap after 17 characters, truncate after two lines, and size the border to fit
        CharSequence tempDescription;
        // Over 34 characters keeps 17, a newline, the next 16 and "...", so 40 characters show as
        // 17 + 16 + "..."; 18 to 34 characters split after the 17th with nothing dropped, so
        // exactly 34 gives two 17-character lines. A null description throws here.
        if (description.length() > 34) {
            tempDescription = description.subSequence(0, 17) + "\n" +
                    description.subSequence(17, 33) + "...";
            // Two-line text gets a 92dp border and single-line text 70dp, each converted to pixels
            // for the current density.
            borderView.getLayoutParams().height =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92,
                            getResources().getDisplayMetrics());
        } else if (description.length() > 17) {
            tempDescription = description.subSequence(0, 17) + "\n" +
                    description.subSequence(17, description.length());
            borderView.getLayoutParams().height =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92,
                            getResources().getDisplayMetrics());
        } else {
            borderView.getLayoutParams().height =
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                            getResources().getDisplayMetrics());
            tempDescription = description;
        }

        super.setDescription(tempDescription);
    }

    @Override
    public void onShareStart() {
        super.onShareStart();

        setUp();
    }

    @Override
    public void onShareEnd() {
        super.onShareEnd();

        bindViews();
    }

    private void setUp() {
        ViewAnimations.fadeOut(descriptionView, 200, new Theme18ImageHideListener(this));

        ViewAnimations.fadeOut(borderView, 200, new Theme18BorderHideListener(this));

        // Starts from the current translation, not zero, so a slide cut short by an earlier
        // animation continues without a jump.
        ObjectAnimator dateY =
                ObjectAnimator.ofFloat(dateContainer, "translationY", dateContainer.getTranslationY(), getTransY());
        dateY.setInterpolator(new DecelerateInterpolator());
        dateY.setDuration(450);
        dateY.start();
    }

    private void bindViews() {

        // Starts from the description's current alpha, which is 0 after the fade-out or partway if
        // that fade was cut short, so there is no jump; the border receives the same values
        // through Theme18AlphaListener.
        ObjectAnimator descriptionAlpha =
                ObjectAnimator.ofFloat(descriptionView, "alpha", descriptionView.getAlpha(), 1.0f);
        descriptionAlpha.setDuration(450);
        descriptionAlpha.setStartDelay(200);
        descriptionAlpha.addUpdateListener(new Theme18AlphaListener(this));
        descriptionAlpha.addListener(new Theme18ShowListener(this));

        ObjectAnimator dateY =
                ObjectAnimator.ofFloat(dateContainer, "translationY", dateContainer.getTranslationY(), 0);
        dateY.setInterpolator(new DecelerateInterpolator());
        dateY.setDuration(360);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        // The date slide runs 360ms with no delay, while the description waits 200ms and then
        // fades for 450ms, ending about 650ms after start.
        mAnimatorSet.playTogether(dateY, descriptionAlpha);
        mAnimatorSet.start();
    }


    /**
     * Example at density 2: 95dp is 190px, and a getTop() of 400 gives -210, moving the container
     * up. getTop() ignores any current translation.
     */
    private float getTransY() {

        // The container's top ends at getTop() plus translationY, so this value puts its top 95dp
        // down in its parent's coordinates.
        float transY =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95,
                        getResources().getDisplayMetrics()) - dateContainer.getTop();
        return transY;
    }


    @Override
    public void setChildAlpha(float alpha) {
        dateContainer.setAlpha(alpha);
        descriptionView.setAlpha(alpha);
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        View bgView = findViewById(R.id.img_bg_mask);
        List<View> viewList = new LinkedList<View>();
        viewList.add(bgView);
        viewList.add(borderView);
        viewList.add(dateContainer);
        viewList.add(descriptionView);

        return viewList;
    }

    @Override
    public void resetTextStyle() {

    }

    @Override
    public String getImgDescForShare() {
        return description.toString();
    }

    /**
     * Written by captureShareState and read by restoreShareState; a restore without an earlier
     * capture applies the field defaults.
     */
    private int savedVisibility;
    private float savedTransY;

    @Override
    public void captureShareState() {
        this.savedVisibility = descriptionView.getVisibility();
        // A hidden description is made VISIBLE at alpha 0 so it is laid out again while drawing
        // nothing; the border gets the same treatment because setUp hides both together.
        if (savedVisibility != VISIBLE) {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setAlpha(0);

            borderView.setVisibility(VISIBLE);
            borderView.setAlpha(0);
        }


        this.savedTransY = dateContainer.getTranslationY();
        // A negative translation means the date is still slid up by setUp; it goes back to its
        // resting position but is made transparent.
        if (savedTransY < 0) {
            dateContainer.setTranslationY(0);
            dateContainer.setAlpha(0);
        }
    }

    @Override
    public void restoreShareState() {
        // Visibility and translation go back to the saved values, but alpha is set to 1 in every
        // case, not to its value before capture.
        descriptionView.setVisibility(savedVisibility);
        descriptionView.setAlpha(1);

        borderView.setVisibility(savedVisibility);
        borderView.setAlpha(1);

        this.dateContainer.setTranslationY(savedTransY);
        dateContainer.setAlpha(1);
    }
}

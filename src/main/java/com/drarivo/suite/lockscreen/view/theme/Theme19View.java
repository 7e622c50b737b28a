/*
 * Builds the theme 19 lock-screen layout and runs its share transition, like the theme 18 view but
 * with no border. onShareStart fades the description out over 200ms and slides the date container
 * to 95dp from its parent's top. onShareEnd fades the description back in after 200ms while the
 * date returns to zero translation. captureShareState saves the description's visibility and the
 * date's translation and forces both into their resting layout, and restoreShareState puts the
 * saved values back, so the two must be called in that order.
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

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class Theme19View extends AbstractLockScreenView {


    private View dateContainer;

    public Theme19View(Context context) {
        super(context);
    }

    public Theme19View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Theme19View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_19, this);
    }

    @Override
    protected void setupViews() {
        dateContainer = findViewById(R.id.date_container);

        // Colon spacing in whole pixels: at density 2, 3dp gives 6 and 10dp gives 20, with any
        // fraction dropped by the int cast.
        int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        int rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());

        timeView.setTimeColon(R.drawable.colon_layout19);

        timeView.setColonMargins(rightMargin, rightMargin, bottomMargin, 0);

        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/layout19_font.otf"));

        // Date and weekday share one fixed pattern and Locale.CHINA, so the device locale does not
        // change them.
        dateView.setFormat24Hour("M月d日 EEEE");

        dateView.setLocal(Locale.CHINA);

        dateView.setTypeface(FontManager.getSystemTypeface(getContext()));
    }

    @Override
    protected void setupExtras() {

    }

    @Override
    public void setDescription(CharSequence description) {
        // Wrap after 17 characters and truncate after two lines
        CharSequence tempDescription;
        // Over 34 characters keeps 17, a newline, the next 16 and "...", so 40 characters become
        // 17 + 16 + "..."; 18 to 34 split after the 17th with nothing dropped, and a null
        // description throws here.
        if (description.length() > 34) {
            tempDescription = description.subSequence(0, 17) + "\n" +
                    description.subSequence(17, 33) + "...";
        } else if (description.length() > 17) {
            tempDescription = description.subSequence(0, 17) + "\n" +
                    description.subSequence(17, description.length());
        } else {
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
        ViewAnimations.fadeOut(descriptionView, 200, new Theme19ImageHideListener(this));

        // Starts from the current translation so a slide cut short by an earlier animation
        // continues without a jump.
        ObjectAnimator dateY =
                ObjectAnimator.ofFloat(dateContainer, "translationY", dateContainer.getTranslationY(), getTransY());
        dateY.setInterpolator(new DecelerateInterpolator());
        dateY.setDuration(450);
        dateY.start();
    }

    private void bindViews() {

        // Starts from the description's current alpha, which is 0 after the fade-out or partway if
        // that fade was cut short, so the fade-in does not jump.
        ObjectAnimator descriptionAlpha =
                ObjectAnimator.ofFloat(descriptionView, "alpha", descriptionView.getAlpha(), 1.0f);
        descriptionAlpha.setDuration(450);
        descriptionAlpha.setStartDelay(200);
        descriptionAlpha.addUpdateListener(new Theme19AlphaListener(this));
        descriptionAlpha.addListener(new Theme19ShowListener(this));

        ObjectAnimator dateY =
                ObjectAnimator.ofFloat(dateContainer, "translationY", dateContainer.getTranslationY(), 0);
        dateY.setInterpolator(new DecelerateInterpolator());
        dateY.setDuration(360);

        AnimatorSet mAnimatorSet = new AnimatorSet();
        // The date returns in 360ms with no delay, while the description waits 200ms and then
        // fades for 450ms, ending about 650ms after start.
        mAnimatorSet.playTogether(dateY, descriptionAlpha);
        mAnimatorSet.start();
    }


    /**
     * Example at density 2: 190px minus a getTop() of 400 gives -210, an upward move. getTop()
     * ignores the current translation.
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
        // A hidden description becomes VISIBLE at alpha 0, so it is laid out again while drawing
        // nothing.
        if (savedVisibility != VISIBLE) {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setAlpha(0);
        }


        this.savedTransY = dateContainer.getTranslationY();
        // A negative translation means the date is still slid up by setUp; it returns to rest but
        // is made transparent.
        if (savedTransY < 0) {
            dateContainer.setTranslationY(0);
            dateContainer.setAlpha(0);
        }
    }

    @Override
    public void restoreShareState() {
        // Visibility and translation go back to the saved values, but alpha becomes 1 in every
        // case, not its value before capture.
        descriptionView.setVisibility(savedVisibility);
        descriptionView.setAlpha(1);

        this.dateContainer.setTranslationY(savedTransY);
        dateContainer.setAlpha(1);
    }
}

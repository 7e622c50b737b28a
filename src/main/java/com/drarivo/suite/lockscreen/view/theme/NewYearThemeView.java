/*
 * A lock-screen theme that styles the inherited time and date views and bounces a tappable picture
 * while playing a preloaded sound. When sharing starts, onShareStart fades the description out and
 * slides the date box up while shrinking it to 0.75; onShareEnd brings both back to offset 0 and
 * scale 1. captureShareState saves the description visibility and the box offset and scale, resets
 * them and hides each changed view with alpha 0. restoreShareState puts the saved values back, so
 * the two must be called as a pair in that order. The listener classes in this package read and
 * write the package-private fields directly.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.utils.SoundPlayer;
import com.drarivo.suite.lockscreen.view.custom.ClockView;

import java.util.LinkedList;
import java.util.List;

public class NewYearThemeView extends AbstractLockScreenView {

    private View dateContainer;
    private ClockView clockWeek;

    /**
     * Package-private so that SheepBounceListener can animate the picture and the scale listeners
     * can resize the box.
     */
    View sheepImage;
    View dateContainerBox;
    /**
     * SheepBounceListener sets this to true when a bounce starts, and ResetSheepFlagListener
     * clears it after the return leg; SheepClickListener ignores taps while it is true.
     */
    boolean isAnimating = false;


    public NewYearThemeView(Context context) {
        super(context);
    }

    public NewYearThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewYearThemeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_14, this);
    }

    @Override
    protected void setupViews() {
        dateContainer = findViewById(R.id.date_container);
        clockWeek = (ClockView) findViewById(R.id.clock_week);

        timeView.setTypeface(FontManager.getUltraLightTypeface(getContext()));
        timeView.setTimeColon(R.drawable.time_colon_layout14);
        dateView.setFormat24Hour("MM月dd日");
        clockWeek.setFormat24Hour("EEEE");

        sheepImage = findViewById(R.id.layout_14_show_img);

        dateContainerBox = findViewById(R.id.layout_date_container_box);

        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/ITC_Avant_Garde_Gothic_LT_Book_number.ttf"));
        // 5 dp converted to whole pixels and used as the margin on both sides of the colon; at
        // density 3 this gives 15 px.
        int kerning = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        timeView.setColonMargins(kerning, kerning);

        soundPlayer = new SoundPlayer(getContext(), 3);

        // The id 3 passed here is the same one that SheepClickListener passes to playSound.
        soundPlayer.loadSound(R.raw.newyear, 3);

    }

    /**
     * Created in setupViews, so it is null until that method has run.
     */
    SoundPlayer soundPlayer;

    @Override
    protected void setupExtras() {
        // The listener is installed here because sheepImage is only looked up in setupViews.
        sheepImage.setOnClickListener(new SheepClickListener(this));
    }

    /**
     * First leg of the bounce: lifts the picture 10 dp over 300 ms, which is -20 px at density 2.
     * Passing a single value makes the animator start from the current translationY.
     * SheepBounceListener then schedules the return to 0.
     */
    final void bounceSheep() {

        AnimatorSet bounceSet = new AnimatorSet();
        ObjectAnimator bounceAnim = ObjectAnimator.ofFloat(sheepImage, "translationY", -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics()));
        bounceSet.play(bounceAnim);
        bounceSet.setDuration(300);
        bounceSet.addListener(new SheepBounceListener(this));
        bounceSet.start();
    }

    /**
     * Keeps the raw text in description, which getImgDescForShare returns, and shows only the
     * line-broken copy. The view is hidden for null or empty text.
     */
    @Override
    public void setDescription(CharSequence description) {
        this.description = description;
        descriptionView.setText(splitDescription(description));
        boolean emptyStr = TextUtils.isEmpty(description);
        descriptionView.setVisibility(emptyStr ? INVISIBLE : VISIBLE);
    }

    /**
     * Breaks the text into lines of 9, 11 and 5 characters, with any remainder on the last line.
     * Each line is extended by one character when hasSymbols returns true for the character that
     * follows it. Lengths above 27 give four lines, above 21 three, above 12 two; shorter text
     * stays on one line. For example, 25 characters with no symbols become lines of 9, 11 and 5
     * characters. Null or empty input is returned unchanged.
     */
    private CharSequence splitDescription(CharSequence description) {
        if(!TextUtils.isEmpty(description)) {
            int LEN = description.length();
            if(LEN > 27) {
                CharSequence f1 = description.subSequence(0, 9);
                if(hasSymbols(description.subSequence(9, 10))) {
                    f1 = description.subSequence(0, 10);
                }

                CharSequence f2 = description.subSequence(f1.length(), f1.length() + 11);
                if(hasSymbols(description.subSequence(f1.length() + 11, f1.length() + 12))) {
                    f2 = description.subSequence(f1.length(), f1.length() + 12);
                }

                CharSequence f3 = description.subSequence(f1.length() + f2.length(), f1.length() + f2.length() + 5);
                if(hasSymbols(description.subSequence(f1.length() + f2.length() + 5, f1.length() + f2.length() + 6))) {
                    f3 = description.subSequence(f1.length() + f2.length(), f1.length() + f2.length() + 6);
                }

                CharSequence f4 = description.subSequence(f1.length() + f2.length() + f3.length(), LEN);

                description = f1 + "\n" + f2 + "\n" + f3 + "\n" + f4;

            } else if(LEN > 21) {
                CharSequence f1 = description.subSequence(0, 9);
                if(hasSymbols(description.subSequence(9, 10))) {
                    f1 = description.subSequence(0, 10);
                }

                CharSequence f2 = description.subSequence(f1.length(), f1.length() + 11);
                if(hasSymbols(description.subSequence(f1.length() + 11, f1.length() + 12))) {
                    f2 = description.subSequence(f1.length(), f1.length() + 12);
                }

                CharSequence f3 = description.subSequence(f1.length() + f2.length(), LEN);

                description = f1 + "\n" + f2 + "\n" + f3;

            } else if(LEN > 12) {
                CharSequence f1 = description.subSequence(0, 9);
                if(hasSymbols(description.subSequence(9, 10))) {
                    f1 = description.subSequence(0, 10);
                }
                CharSequence f2 = description.subSequence(f1.length(), LEN);
                description = f1 + "\n" + f2;

            } else {
                // Text of 12 characters or fewer is only converted to a String.
                description = "" + description;
            }
        }
        return description;
    }

    @Override
    public void onShareStart() {
        hideDateForShare();
    }

    @Override
    public void onShareEnd() {
        showDateAfterShare();
    }

    /**
     * The description fades out over 200 ms, and HideDateListener hides it at the end. At the same
     * time the box slides from its current offset to getTransY and scales from its current size to
     * 0.75, both with a decelerating curve.
     */
    private void hideDateForShare() {
        ViewAnimations.fadeOut(descriptionView, 200, new HideDateListener(this));
        float transY = getTransY();
        ObjectAnimator dateBoxTrans = ObjectAnimator.ofFloat(dateContainerBox, "translationY",
                dateContainerBox.getTranslationY(), transY);

        // Putting the pivot at the box's right edge keeps that edge in place while the box
        // shrinks.
        dateContainerBox.setPivotX(dateContainerBox.getWidth());
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(dateContainerBox.getScaleX(), 0.75f);
        valueAnimator.addUpdateListener(new ScaleUpdateListener(this));
        AnimatorSet transSet = new AnimatorSet();
        transSet.playTogether(dateBoxTrans, valueAnimator);
        transSet.setInterpolator(new DecelerateInterpolator());
        transSet.start();
    }

    /**
     * Reverses hideDateForShare. ShowDateListener makes the description visible as its 450 ms
     * fade-in starts, while the box returns to offset 0 and scale 1 around the pivot left at its
     * right edge.
     */
    private void showDateAfterShare() {
        ViewAnimations.fadeIn(descriptionView, 450, new ShowDateListener(this));

        ObjectAnimator dateBoxTrans = ObjectAnimator.ofFloat(dateContainerBox, "translationY",
                dateContainerBox.getTranslationY(), 0);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(dateContainerBox.getScaleX(), 1f);
        valueAnimator.addUpdateListener(new DateScaleUpdateListener(this));
        AnimatorSet transSet = new AnimatorSet();
        transSet.playTogether(dateBoxTrans, valueAnimator);
        transSet.setInterpolator(new DecelerateInterpolator());
        transSet.start();
    }

    /**
     * The upward shift in pixels is -60 × density for two exact screen matches (density at least 3
     * with a height of 1776 px, or density 2 with a width of 768 px). Every other screen gets -50
     * × density; for example, density 2 at width 1080 gives -100 px.
     */
    private float getTransY() {
        if(getResources().getDisplayMetrics().density >= 3 && getResources().getDisplayMetrics().heightPixels == 1776) {
            return -60f * getResources().getDisplayMetrics().density ;
        } else if(getResources().getDisplayMetrics().density == 2f && getResources().getDisplayMetrics().widthPixels == 768) {
            return -60f * getResources().getDisplayMetrics().density ;
        } else {
            return -50f * getResources().getDisplayMetrics().density ;
        }
    }

    /**
     * Lists, in this order, the views passed on for the share canvas: the background mask, the
     * picture, the description and the date container.
     */
    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> views = new LinkedList<>();
        views.add(findViewById(R.id.img_bg_mask));
        views.add(sheepImage);
        views.add(descriptionView);
        views.add(dateContainer);
        return views;
    }

    @Override
    public void resetTextStyle() {

    }

    /**
     * Returns the unsplit text stored by setDescription, not the line-broken copy.
     */
    @Override
    public String getImgDescForShare() {
        return this.description.toString();
    }

    private int savedVisibility;

    @Override
    public void captureShareState() {
        // show the description view, transparent if it was hidden
        savedVisibility = descriptionView.getVisibility();
        // A hidden description is made VISIBLE but left fully transparent, and restoreShareState
        // later sets its alpha back to 1.
        if(savedVisibility != View.VISIBLE) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setAlpha(0);
        }

        // restore date container box
        savedTranslationY = dateContainerBox.getTranslationY();
        // A negative offset means hideDateForShare moved the box. It is put back to 0 and hidden
        // with alpha 0 until restoreShareState runs.
        if(savedTranslationY < 0) {
            dateContainerBox.setAlpha(0);
            dateContainerBox.setTranslationY(0);
        }

        // restore scaleX
        savedScale = dateContainerBox.getScaleX();
        // A scale below 1, such as 0.75 after hideDateForShare, is reset to 1 in both directions,
        // and the box is hidden the same way.
        if(savedScale < 1) {
            dateContainerBox.setAlpha(0);
            dateContainerBox.setScaleX(1);
            dateContainerBox.setScaleY(1);
        }

    }

    /**
     * Written only by captureShareState and read by restoreShareState.
     */
    private float savedTranslationY;
    private float savedScale;

    /**
     * Alpha is set to 1 on both views whatever it was before the capture.
     */
    @Override
    public void restoreShareState() {
        descriptionView.setVisibility(savedVisibility);
        descriptionView.setAlpha(1);
        dateContainerBox.setTranslationY(savedTranslationY);
        dateContainerBox.setScaleX(savedScale);
        dateContainerBox.setScaleY(savedScale);
        dateContainerBox.setAlpha(1);
    }

    /**
     * Changes only the description and the date box; the picture and time keep their alpha.
     */
    @Override
    public void setChildAlpha(float alpha) {
        descriptionView.setAlpha(alpha);
        dateContainerBox.setAlpha(alpha);
    }
}

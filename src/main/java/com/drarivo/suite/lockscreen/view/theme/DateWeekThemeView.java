/*
 * Lock-screen theme that shows an English month and day with a separate weekday line inside one
 * date container, and breaks the description text into several short lines. When sharing starts,
 * the description fades out and the date container slides up and shrinks to 75% about its right
 * edge. When sharing ends, both are animated back. captureShareState and restoreShareState work as
 * a pair. The first saves the description's visibility and the container's offset and scale into
 * three fields, leaving those views at rest but transparent. The second puts the saved values
 * back.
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
import com.drarivo.suite.lockscreen.view.custom.ClockView;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class DateWeekThemeView extends AbstractLockScreenView {
    /**
     * Package-private so the scale listeners in this package can set its scale directly; it is
     * assigned in setupViews, so it is null before that runs.
     */
    View dateContainer;
    private ClockView clockWeek;

    /**
     * Written only by captureShareState and read by restoreShareState; they hold just the latest
     * capture, so a second capture before a restore overwrites the first.
     */
    private int savedVisibility;
    private float savedTranslationY;
    private float savedScale;


    public DateWeekThemeView(Context context) {
        super(context);
    }

    public DateWeekThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateWeekThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void inflateLayout() {
        // Inflates the layout with this view as the parent, so the ids looked up in setupViews
        // come from it.
        inflate(getContext(), R.layout.lock_screen_theme_view_2, this);
    }

    @Override
    protected void setupViews() {
        dateContainer = findViewById(R.id.date_container);
        clockWeek = (ClockView) findViewById(R.id.clock_week);

        timeView.setTypeface(FontManager.getUltraLightTypeface(getContext()));

        // "MMMM dd" gives the full month name and a two-digit day, and "EEEE" the full weekday
        // name; passing Locale.ENGLISH to both clocks keeps the names in English whatever the
        // device language is.
        dateView.setFormat24Hour("MMMM dd");
        clockWeek.setFormat24Hour("EEEE");
        dateView.setLocal(Locale.ENGLISH);
        clockWeek.setLocal(Locale.ENGLISH);

        dateView.setTypeface(FontManager.getThinTypeface(getContext()));
        clockWeek.setTypeface(FontManager.getThinTypeface(getContext()));
    }

    @Override
    protected void setupExtras() {

    }

    @Override
    public void setDescription(CharSequence description) {
        // The raw, unsplit text is kept in the field, so getImgDescForShare returns it without the
        // inserted line breaks.
        this.description = description;
        descriptionView.setText(splitDescription(description));

        // TextUtils.isEmpty is true for null or empty text, which makes the view INVISIBLE; it
        // keeps its layout space instead of collapsing as GONE would.
        boolean tipsEnabled = TextUtils.isEmpty(description);
        descriptionView.setVisibility(tipsEnabled ? INVISIBLE : VISIBLE);
    }


    // Breaks longer descriptions into several lines of fixed widths; a line may take
    // one more character depending on the character that follows it.
    private CharSequence splitDescription(CharSequence desc) {
        // Null or empty text skips all splitting and is returned as it came in.
        if (!TextUtils.isEmpty(desc)) {
            int length = desc.length();
            // Over 27 characters gives four lines of 12, 6, 8 and the rest. For example, 30
            // characters split at 12, 18 and 26 give 12/6/8/4, provided hasSymbols is false for
            // each character just past a break.
            if (length > 27) {
                CharSequence sub1 = subSequenceClamped(desc, 0, 12, length);
                if (hasSymbols(subSequenceClamped(desc, 12, 13, length))) {
                    sub1 = subSequenceClamped(desc, 0, 13, length);
                }
                // Each line starts where the previous one actually ended, so a first line widened
                // to 13 shifts every later break one character to the right.
                CharSequence sub2 = subSequenceClamped(desc, sub1.length(), sub1.length() + 6, length);
                if (hasSymbols(subSequenceClamped(desc, sub1.length() + 6, sub1.length() + 7, length))) {
                    sub2 = subSequenceClamped(desc, sub1.length(), sub1.length() + 7, length);
                }
                CharSequence sub3 = subSequenceClamped(desc, sub1.length() + sub2.length(), sub1.length() + sub2.length() + 8, length);
                if (hasSymbols(subSequenceClamped(desc, sub1.length() + sub2.length() + 8, sub1.length() + sub2.length() + 9, length))) {
                    sub3 = subSequenceClamped(desc, sub1.length() + sub2.length(), sub1.length()
                            + sub2.length() + 9, length);
                }
                // The fourth line takes whatever is left and can be empty. For example, with 28
                // characters and lines widened to 13 and 7, the third line gets the last 8, and
                // the text ends in an empty line after a trailing newline.
                CharSequence sub4 = subSequenceClamped(desc, sub1.length() + sub2
                        .length() + sub3.length(), length, length);

                // String concatenation calls toString on each piece, so the result is a plain
                // String and any spans on the input are lost.
                desc = sub1 + "\n" + sub2 + "\n" + sub3 + "\n" + sub4;

            } else if (length > 24) {
                // For 25 to 27 characters there are three lines of 12, 6 and the rest; for
                // example, 26 characters give 12/6/8.
                CharSequence sub1 = subSequenceClamped(desc, 0, 12, length);
                if (hasSymbols(subSequenceClamped(desc, 12, 13, length))) {
                    sub1 = subSequenceClamped(desc, 0, 13, length);
                }
                CharSequence sub2 = subSequenceClamped(desc, sub1.length(), sub1.length() + 6, length);
                if (hasSymbols(subSequenceClamped(desc, sub1.length() + 6, sub1.length() + 7, length))) {
                    sub2 = subSequenceClamped(desc, sub1.length(), sub1.length() + 7, length);
                }
                CharSequence sub3 = subSequenceClamped(desc, sub1.length() + sub2.length(), length, length);
                desc = sub1 + "\n" + sub2 + "\n" + sub3;
            } else if (length > 20) {
                // For 21 to 24 characters there are lines of 12, 4 and the rest, for example
                // 12/4/6 for 22 characters. Here a line is widened only when isLetters is false
                // and hasSymbols is true for the next character.
                CharSequence sub1 = subSequenceClamped(desc, 0, 12, length);
                CharSequence special = subSequenceClamped(desc, 12, 12 + 1, length);

                if (!isLetters(special) && hasSymbols(special)) {
                    sub1 = subSequenceClamped(desc, 0, 13, length);
                }

                CharSequence sub2 = subSequenceClamped(desc, sub1.length(), sub1.length() + 4, length);
                CharSequence special2 = subSequenceClamped(desc, sub1.length() + 4, sub1.length() + 4 + 1, length);
                if (!isLetters(special2) && hasSymbols(special2)) {
                    sub2 = subSequenceClamped(desc, sub1.length(), sub1.length() + 5, length);
                }

                CharSequence sub3 = subSequenceClamped(desc, sub1.length() + sub2.length(), length, length);
                desc = sub1 + "\n" + sub2 + "\n" + sub3;
            } else if (length > 15) {
                // For 16 to 20 characters there are two lines, 12 and the rest; for example, 18
                // characters give 12/6.
                CharSequence sub1 = subSequenceClamped(desc, 0, 12, length);
                if (hasSymbols(subSequenceClamped(desc, 12, 13, length))) {
                    sub1 = subSequenceClamped(desc, 0, 13, length);
                }
                CharSequence sub2 = subSequenceClamped(desc, sub1.length(), length, length);
                desc = sub1 + "\n" + sub2;
            } else if (length > 12) {
                // For 13 to 15 characters the first line is 10 wide; for example, 14 characters
                // give 10/4.
                CharSequence sub1 = subSequenceClamped(desc, 0, 10, length);
                if (hasSymbols(subSequenceClamped(desc, 10, 11, length))) {
                    sub1 = subSequenceClamped(desc, 0, 11, length);
                }
                CharSequence sub2 = subSequenceClamped(desc, sub1.length(), length, length);
                desc = sub1 + "\n" + sub2;
            } else {
                // Text of 12 characters or fewer stays on one line, turned into a String by the
                // concatenation.
                desc = "" + desc;
            }
        }
        return desc;
    }

    private static CharSequence subSequenceClamped(CharSequence sequence, int start, int end,
                                                   int sequenceLength) {
        // Clamping start to the length and end into [start, length] means ranges past the end give
        // a shorter or empty sequence instead of throwing. For example, with length 13, (12, 13)
        // gives one character and (13, 14) gives an empty one.
        start = Math.min(start, sequenceLength);
        return sequence.subSequence(start, Math.max(Math.min(end, sequenceLength), start));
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
        // The listener sets the description INVISIBLE once the 200 fade-out ends.
        ViewAnimations.fadeOut(descriptionView, 200, new HideDescriptionListener2(this));

        // The target offset is computed from the container's position before the animation starts,
        // so it must be read before the translation animator changes it.
        float transY = getTransY();
        ObjectAnimator transTime = ObjectAnimator.ofFloat(dateContainer, "translationY", dateContainer.getTranslationY(), transY);

        // With pivotX on the right edge, the shrink pulls the container toward its right side.
        // bindViews doesn't reset the pivot, so the grow also anchors on the right.
        dateContainer.setPivotX(dateContainer.getWidth());
        // Starting from the current scale, not 1, lets a shrink that begins mid-grow continue
        // without a jump.
        ValueAnimator scaleTime = ValueAnimator.ofFloat(dateContainer.getScaleX(), 0.75f);
        scaleTime.addUpdateListener(new ShrinkUpdateListener(this));

        // No duration is set on the set or its animators, so each runs for the animator default of
        // 300 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(transTime, scaleTime);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    private void bindViews() {
        // The show listener makes the view VISIBLE as the 450 fade-in begins, undoing the
        // INVISIBLE left by the fade-out.
        ViewAnimations.fadeIn(descriptionView, 450, new ShowDescriptionListener2(this));

        // Both animators start from the current values, so an interrupted slide-up reverses
        // smoothly to offset 0 and scale 1.
        ObjectAnimator transTime = ObjectAnimator.ofFloat(dateContainer, "translationY", dateContainer.getTranslationY(), 0);

        ValueAnimator scaleTime = ValueAnimator.ofFloat(dateContainer.getScaleX(), 1);
        scaleTime.addUpdateListener(new GrowUpdateListener(this));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(transTime, scaleTime);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    private float getTransY() {
        // Returns the translation that puts the container's top 20% of its height above the 70dp
        // line. For example, at density 2 with translation 0, top 400px and height 200px: 140 −
        // 400 − 40 = −300, so the top lands at y 100.
        float full = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
                getResources().getDisplayMetrics());
        float diff = full - dateContainer.getY();
        diff -= dateContainer.getHeight() * 0.2f;
        return dateContainer.getTranslationY() + diff;
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        // A fresh list each call, holding the mask image, description and date container in that
        // order.
        View imgBitmap = findViewById(R.id.img_bg_mask);
        List<View> views = new LinkedList<>();
        views.add(imgBitmap);
        views.add(descriptionView);
        views.add(dateContainer);
        return views;
    }

    @Override
    public void resetTextStyle() {

    }

    @Override
    public String getImgDescForShare() {
        return description.toString();
    }

    @Override
    public void captureShareState() {
        // A hidden description is made VISIBLE at alpha 0, so it takes part in layout and drawing
        // without being seen.
        savedVisibility = descriptionView.getVisibility();
        if (savedVisibility != View.VISIBLE) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setAlpha(0f);
        }

        savedTranslationY = dateContainer.getTranslationY();
        // Only upward offsets, which setUp produces whenever the container sits below its target,
        // are reset; the container is hidden by alpha while it sits back at rest.
        if (savedTranslationY < 0) {
            dateContainer.setAlpha(0);
            dateContainer.setTranslationY(0);
        }

        savedScale = dateContainer.getScaleX();
        // A container shrunk below full size is returned to scale 1 on both axes and hidden, like
        // the offset case above.
        if (savedScale < 1) {
            dateContainer.setAlpha(0);
            dateContainer.setScaleX(1f);
            dateContainer.setScaleY(1f);
        }
    }

    @Override
    public void restoreShareState() {
        // The saved visibility, offset and scale come back, but alpha is always set to 1 rather
        // than to any alpha the views had before capture.
        descriptionView.setVisibility(savedVisibility);
        descriptionView.setAlpha(1f);

        dateContainer.setTranslationY(savedTranslationY);
        dateContainer.setAlpha(1f);

        dateContainer.setScaleX(savedScale);
        dateContainer.setScaleY(savedScale);
        dateContainer.setAlpha(1f);
    }

    @Override
    public void setChildAlpha(float alpha) {
        // Looks up the view with id child in the inflated layout on each call, so that id must
        // exist there.
        View child = findViewById(R.id.child);
        child.setAlpha(alpha);
    }
}

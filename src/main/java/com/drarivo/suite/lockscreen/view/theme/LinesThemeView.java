/*
 * Lays out a lock-screen theme whose time and date sit between a top line and a bottom line, with
 * the description wrapped onto two or three lines. The lines slide in from off-screen in
 * playAnimation and setAnimationStage, follow the swipe in setTransitionProgress, and leave for
 * sharing in onShareStart and return in onShareEnd. The share methods also move the time and date
 * up to the top padding and back. The current line animator set is kept in topLine's tag, so each
 * new animation first passes topLine to cancelTagAnimator.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.FontManager;

import java.util.LinkedList;
import java.util.List;

public class LinesThemeView extends AbstractLockScreenView {

    public LinesThemeView(Context context) {
        super(context);
    }

    public LinesThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinesThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_3, this);
    }

    @Override
    protected void setupViews() {
        // topLine and bottomLine are package-visible fields so LineWidthSyncListener can resize
        // them.
        topLine = (ImageView) findViewById(R.id.img_top_line);
        bottomLine = (ImageView) findViewById(R.id.img_bottom_line);

        timeView.setTypeface(FontManager.getUltraLightTypeface(getContext()));
        dateView.setFormat24Hour("MM月dd日 EEEE");
        // This setTypeface replaces the ultra-light face set two lines above, so the time uses the
        // number font file.
        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/ITC_Avant_Garde_Gothic_LT_Book_number.ttf"));

        timeView.setTimeColon(R.drawable.time_colon_layout3);
        // Sets 7 dp margins on both sides of the colon drawable, for example 21 px each at density
        // 3.
        int mPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        timeView.setColonMargins(mPadding, mPadding);
    }

    @Override
    protected void setupExtras() {}

    // Breaks the description into lines whose widths depend on its total length.
    private CharSequence wrapDescription(CharSequence description) {
        // Null or empty input is returned unchanged. Each branch below cuts a first and a second
        // line of fixed length. A line grows by one character when the character just after its
        // cut passes hasSymbols (in one branch it must also fail isLetters). Whatever remains
        // becomes the last line.
        if (!TextUtils.isEmpty(description)) {
            int l = description.length();
            // Over 44 characters: lines of 16 and 18, each possibly one longer, then the rest. For
            // example, 50 characters with no extension split as 16, 18 and 16.
            if (l > 44) {
                CharSequence s1 = description.subSequence(0, 16);
                if (hasSymbols(description.subSequence(16, 16 + 1))) {
                    s1 = description.subSequence(0, 16 + 1);
                }
                CharSequence s2 = description.subSequence(s1.length(), s1.length() + 18);
                if (hasSymbols(description.subSequence(s1.length() + 18, s1.length() + 18 + 1))) {
                    s2 = description.subSequence(s1.length(), s1.length() + 18 + 1);
                }
                CharSequence s3 = description.subSequence(s1.length() + s2.length(), l);
                description = s1 + "\n" + s2 + "\n" + s3;
            } else if (l > 38) {
                CharSequence s1 = description.subSequence(0, 14);
                if (hasSymbols(description.subSequence(14, 15))) {
                    s1 = description.subSequence(0, 14 + 1);
                }
                CharSequence s2 = description.subSequence(s1.length(), s1.length() + 16);
                if (hasSymbols(description.subSequence(s1.length() + 16, s1.length() + 17))) {
                    s2 = description.subSequence(s1.length(), s1.length() + 16 + 1);
                }
                CharSequence s3 = description.subSequence(s1.length() + s2.length(), l);
                description = s1 + "\n" + s2 + "\n" + s3;
            } else if (l > 32) {
                CharSequence s1 = description.subSequence(0, 12);
                if (hasSymbols(description.subSequence(12, 13))) {
                    s1 = description.subSequence(0, 12 + 1);
                }
                CharSequence s2 = description.subSequence(s1.length(), s1.length() + 14);
                if (hasSymbols(description.subSequence(s1.length() + 14, s1.length() + 15))) {
                    s2 = description.subSequence(s1.length(), s1.length() + 14 + 1);
                }
                CharSequence s3 = description.subSequence(s1.length() + s2.length(), l);
                description = s1 + "\n" + s2 + "\n" + s3;
            } else if (l > 26) {
                CharSequence s1 = description.subSequence(0, 10);
                CharSequence s = description.subSequence(10, 11);
                if (!isLetters(s) && hasSymbols(s)) {
                    s1 = description.subSequence(0, 10 + 1);
                }
                CharSequence s2 = description.subSequence(s1.length(), s1.length() + 12);
                CharSequence s4 = description.subSequence(s1.length() + 12, s1.length() + 12 + 1);
                if (!isLetters(s4) && hasSymbols(s4)) {
                    s2 = description.subSequence(s1.length(), s1.length() + 12 + 1);
                }
                CharSequence s3 = description.subSequence(s1.length() + s2.length(), l);
                description = s1 + "\n" + s2 + "\n" + s3;
            } else if (l > 20) {
                CharSequence s1 = description.subSequence(0, 8);
                if (hasSymbols(description.subSequence(8, 9))) {
                    s1 = description.subSequence(0, 8 + 1);
                }
                CharSequence s2 = description.subSequence(s1.length(), s1.length() + 10);
                if (hasSymbols(description.subSequence(s1.length() + 10, s1.length() + 11))) {
                    s2 = description.subSequence(s1.length(), s1.length() + 10 + 1);
                }
                CharSequence s3 = description.subSequence(s1.length() + s2.length(), l);
                description = s1 + "\n" + s2 + "\n" + s3;
            } else if (l > 10) {
                CharSequence s1 = description.subSequence(0, 8);
                CharSequence s2 = description.subSequence(8, 9);
                LogUtil.info("isChinese:" + isChinese(s2));
                LogUtil.info("isChar:" + isLetters(s2));
                if (isLetters(s2)) {
                }
                if (hasSymbols(s2)) {
                    s1 = description.subSequence(0, 8 + 1);
                }
                CharSequence s3 = description.subSequence(s1.length(), l);
                description = s1 + "\n" + s3;
            } else {
                description = "" + description;
            }
        }
        return description;
    }

    @Override
    public void setDescription(CharSequence description) {
        // The raw text is stored for getImgDescForShare while the view shows the wrapped copy.
        // Visibility follows whether the raw text is empty.
        this.description = description;
        CharSequence newDescription = wrapDescription(description);
        descriptionView.setText(newDescription);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.INVISIBLE : View.VISIBLE);

        // Line widths depend on the description's measured width, which is only known after
        // layout, so the resize runs in a self-removing pre-draw listener.
        descriptionView.getViewTreeObserver().addOnPreDrawListener(new LineWidthSyncListener(this));
    }

    @Override
    public void setStartingDateTransAnimation(boolean startingDateTransAnimation) {
        // While this is true, setTransitionProgress leaves the lines where they are.
        this.startingDateTransAnimation = startingDateTransAnimation;
    }

    @Override
    public void prepareForShare() {
        // Only topLine's alpha is checked, and both lines go transparent together.
        if (topLine.getAlpha() != 0) {
            topLine.setAlpha(0);
            bottomLine.setAlpha(0);
        }
    }

    boolean startingDateTransAnimation = false;

    @Override
    public void setAnimationStage(int delay) {
        // Animates both lines from their current offset back to translationX 0 with overshoot 1.5,
        // using the delay argument as the set's duration.
        cancelTagAnimator(topLine);
        ObjectAnimator topLineTransAnimation = ObjectAnimator.ofFloat(topLine, "translationX", new float[] {topLine.getTranslationX(),0} );
        ObjectAnimator bottomLineTransAnimation = ObjectAnimator.ofFloat(bottomLine, "translationX", new float[] {bottomLine.getTranslationX(),0} );
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(delay);
        animatorSet.playTogether(topLineTransAnimation, bottomLineTransAnimation);
        animatorSet.setInterpolator(new OvershootInterpolator(1.5f));
        animatorSet.addListener(new LineAnimationListener(this));
        // Storing the set in topLine's tag lets the next cancelTagAnimator(topLine) call reach it.
        topLine.setTag(animatorSet);
        animatorSet.start();
    }

    @Override
    public void playAnimation(int delay, Animator.AnimatorListener animatorListener) {
        cancelTagAnimator(topLine);
        // The lines start transparent and, through the target helpers, either fully off-screen or
        // at their current offset, then slide to 0.
        topLine.setAlpha(0);
        bottomLine.setAlpha(0);

        float topLineTargetTrans = getTopLineTargetTrans();
        float bottomLineTargetTrans = getBottomLineTargetTrans();
        topLine.setTranslationX(topLineTargetTrans);
        bottomLine.setTranslationX(bottomLineTargetTrans);

        ObjectAnimator topLineTransAnimation = ObjectAnimator.ofFloat(topLine, "translationX", new float[] {topLine.getTranslationX(),0} );
        ObjectAnimator bottomLineTransAnimation = ObjectAnimator.ofFloat(bottomLine, "translationX", new float[] {bottomLine.getTranslationX(),0} );
        topLineTransAnimation.setInterpolator(new OvershootInterpolator(1));
        bottomLineTransAnimation.setInterpolator(new OvershootInterpolator(1));

        // Alpha goes to 0 while isRevealed is set, between onShareStart and onShareEnd, so a
        // replay during sharing keeps the lines hidden; otherwise it goes to 1.
        ObjectAnimator alphaTopLineAnimation = ObjectAnimator.ofFloat(topLine, "alpha", new float[] {topLine.getAlpha(), isRevealed?0:1});
        ObjectAnimator alphaBottomLineAnimation = ObjectAnimator.ofFloat(bottomLine, "alpha", new float[]{bottomLine.getAlpha(), isRevealed ? 0 : 1});
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(topLineTransAnimation,bottomLineTransAnimation, alphaTopLineAnimation, alphaBottomLineAnimation);
        // The set-level interpolator and the 560 ms duration cover all four children, and the
        // start waits delay ms.
        animatorSet2.setInterpolator(new OvershootInterpolator(1));
        animatorSet2.setStartDelay(delay);
        animatorSet2.setDuration(520+40);


        // The caller's listener, possibly null, is wrapped so it receives this set's callbacks.
        animatorSet2.addListener(new DelegatingAnimatorListener(this, animatorListener));
        topLine.setTag(animatorSet2);
        animatorSet2.start();
    }

    /**
     * Gives the top line's off-screen start. At translation 0 it is the offset that puts the
     * line's right edge at the screen's left edge, for example x 40 and width 300 give -340.
     * Otherwise it is the current translation, so an interrupted slide resumes from where it
     * stopped.
     */
    private float getTopLineTargetTrans() {
        float topLineTargetTrans;
        if (topLine.getTranslationX() == 0) {
            topLineTargetTrans = -(topLine.getX() + topLine.getWidth());
        } else {
            topLineTargetTrans = topLine.getTranslationX();
        }
        return topLineTargetTrans;
    }

    /**
     * Gives the bottom line's off-screen start. At translation 0 it is the offset that moves its
     * left edge to the screen's right edge, for example 1080 px screen width and x 100 give 980.
     * Otherwise it is the current translation.
     */
    private float getBottomLineTargetTrans() {
        float bottomLineTargetTrans;
        if (bottomLine.getTranslationX() == 0) {
            bottomLineTargetTrans = (getContext().getResources().getDisplayMetrics().widthPixels - bottomLine.getX());
        } else {
            bottomLineTargetTrans = bottomLine.getTranslationX();
        }
        return bottomLineTargetTrans;
    }

    @Override
    public void setTransitionProgress(float offsetProgress, float yOffset, boolean screenTunedOn) {
        super.setTransitionProgress(offsetProgress, yOffset, screenTunedOn);

        // Moves the lines in proportion to the absolute swipe progress. Progress -0.5 with left 40
        // and width 300 puts the top line at -170. getLeft ignores translation, so repeated calls
        // do not add up.
        if (!startingDateTransAnimation) {
            float abs = Math.abs(offsetProgress);
            topLine.setTranslationX(-(topLine.getLeft() + topLine.getWidth()) * abs);
            bottomLine.setTranslationX((getContext().getResources().getDisplayMetrics().widthPixels - bottomLine.getLeft()) * abs);
        }
    }

    @Override
    public void onShareStart() {
        // isRevealed is set before the lines leave and cleared in onShareEnd, so any playAnimation
        // during sharing fades the lines to 0.
        isRevealed = true;
        setUp();
    }

    @Override
    public void onShareEnd() {
        isRevealed = false;
        bindViews();
    }

    private void setUp() {
        // Cancels the tagged line animator before the outward slide starts.
        cancelTagAnimator(topLine);
        ViewAnimations.fadeOutQuick(topLine);
        ViewAnimations.fadeOutQuick(bottomLine);
        ViewAnimations.fadeOut(descriptionView, 200, new HideViewOnEnd(LinesThemeView.this));

        // Computes the lift shared by date and time: the top padding minus the date's top plus its
        // parent's translation. For example, padding 96 px, date top 500 and parent translation 0
        // give -404.
        float targetDateTransY = getResources().getDimension(R.dimen.notifications_view_padding_top) - (dateView.getTop() + ((View) dateView.getParent()).getTranslationY());
        ObjectAnimator dateTransAnimation = ObjectAnimator.ofFloat(dateView, "translationY", new float[] {dateView.getTranslationY(), targetDateTransY});
        ObjectAnimator timeTransAnimation = ObjectAnimator.ofFloat(timeView, "translationY", new float[] {timeView.getTranslationY(), targetDateTransY});

        // The lines slide fully off-screen, the top one to the left and the bottom one to the
        // right.
        ObjectAnimator topLineTransAnimation = ObjectAnimator.ofFloat(topLine, "translationX", new float[] {topLine.getTranslationX(),-(topLine.getLeft() + topLine.getWidth())} );
        ObjectAnimator bottomLineTransAnimation = ObjectAnimator.ofFloat(bottomLine, "translationX", new float[] {bottomLine.getTranslationX(),getContext().getResources().getDisplayMetrics().widthPixels - bottomLine.getLeft()} );

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(dateTransAnimation, timeTransAnimation, topLineTransAnimation, bottomLineTransAnimation);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        topLineTransAnimation.setInterpolator(new OvershootInterpolator());
        bottomLineTransAnimation.setInterpolator(new OvershootInterpolator());
        // This set replaces any earlier one in topLine's tag.
        topLine.setTag(animatorSet);
        animatorSet.start();
    }


    private void bindViews() {
        cancelTagAnimator(topLine);
        // The lines and the description fade in over 450 ms. ShowViewOnStart makes the description
        // VISIBLE again as its fade starts, undoing HideViewOnEnd.
        ViewAnimations.fadeIn(topLine, 450, null);
        ViewAnimations.fadeIn(bottomLine, 450, null);
        ViewAnimations.fadeIn(descriptionView, 450, new ShowViewOnStart(LinesThemeView.this));

        // The time and date drop back to translationY 0 from wherever setUp left them.
        ObjectAnimator dateTransAnimation = ObjectAnimator.ofFloat(dateView, "translationY", new float[]{dateView.getTranslationY(), 0});
        ObjectAnimator timeTransAnimation = ObjectAnimator.ofFloat(timeView, "translationY", new float[]{timeView.getTranslationY(), 0});
        dateTransAnimation.setInterpolator(new DecelerateInterpolator());
        timeTransAnimation.setInterpolator(new DecelerateInterpolator());

        // Each line starts from its current offset if that is nonzero, otherwise from fully
        // off-screen, then overshoots back to 0 over 450 ms.
        ObjectAnimator topLineTransAnimation = ObjectAnimator.ofFloat(topLine, "translationX", new float[]{getTopLineTargetTrans(), 0});
        ObjectAnimator bottomLineTransAnimation = ObjectAnimator.ofFloat(bottomLine, "translationX", new float[]{getBottomLineTargetTrans(), 0});
        topLineTransAnimation.setDuration(450);
        bottomLineTransAnimation.setDuration(450);
        topLineTransAnimation.setInterpolator(new OvershootInterpolator(1));
        bottomLineTransAnimation.setInterpolator(new OvershootInterpolator(1));

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(dateTransAnimation, timeTransAnimation, topLineTransAnimation, bottomLineTransAnimation);
        animatorSet.start();
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> viewList = new LinkedList<>();
        // The mask, top line, date, time, description and bottom line are returned in that order.
        viewList.add(findViewById(R.id.img_bg_mask));
        viewList.add(topLine);
        viewList.add(dateView);
        viewList.add(timeView);
        viewList.add(descriptionView);
        viewList.add(bottomLine);
        return viewList;
    }

    @Override
    public void resetTextStyle() {
    }

    /**
     * Package-visible so LineWidthSyncListener can reach it. Its tag also holds the running line
     * animator set.
     */
    ImageView topLine;

    ImageView bottomLine;

    /**
     * True from onShareStart until onShareEnd.
     */
    private boolean isRevealed = false;

    @Override
    public void onResume() {
        // Stops whichever line animator set is stored in topLine's tag.
        cancelTagAnimator(topLine);
    }

    /**
     * Set by captureShareState and read by restoreShareState, so these values are valid only after
     * a capture.
     */
    private int savedVisibility;
    private float savedBarTransY;
    private float savedTimeTransY;
    private float savedTopLineTrans;
    private float savedBottomLineTrans;

    @Override
    public void captureShareState() {
        // A hidden description is made VISIBLE at alpha 0 for the capture.
        savedVisibility = descriptionView.getVisibility();
        if (savedVisibility != View.VISIBLE) {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setAlpha(0);
        }

        savedBarTransY = dateView.getTranslationY();
        // A negative translation means the view has been lifted for sharing, so it is reset to 0
        // and hidden until restore; the same applies to the time below.
        if (savedBarTransY < 0) {
            dateView.setTranslationY(0);
            dateView.setAlpha(0);
        }

        savedTimeTransY = timeView.getTranslationY();
        if (savedTimeTransY < 0) {
            timeView.setTranslationY(0);
            timeView.setAlpha(0);
        }

        savedTopLineTrans = topLine.getTranslationX();
        // The top line counts as pushed out when its offset is negative and the bottom line when
        // its offset is positive, matching the directions used in setUp.
        if (savedTopLineTrans < 0) {
            topLine.setTranslationX(0);
            topLine.setAlpha(0);
        }

        savedBottomLineTrans = bottomLine.getTranslationX();
        if (savedBottomLineTrans > 0) {
            bottomLine.setTranslationX(0);
            bottomLine.setAlpha(0);
        }
    }

    @Override
    public void restoreShareState() {
        descriptionView.setVisibility(savedVisibility);
        // Every view ends at alpha 1, whatever its alpha was at capture time.
        descriptionView.setAlpha(1);

        dateView.setTranslationY(savedBarTransY);
        dateView.setAlpha(1);

        timeView.setTranslationY(savedTimeTransY);
        timeView.setAlpha(1);

        topLine.setTranslationX(savedTopLineTrans);
        topLine.setAlpha(1);

        bottomLine.setTranslationX(savedBottomLineTrans);
        bottomLine.setAlpha(1);
    }

    @Override
    public String getImgDescForShare() {
        // Requires description to be non-null, because toString is called on it directly.
        return description.toString();
    }

    @Override
    public void setChildAlpha(float alpha) {
        // Sets alpha on the R.id.child view, so everything inside it fades together.
        findViewById(R.id.child).setAlpha(alpha);
    }

}

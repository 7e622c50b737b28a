/*
 * A lock-screen theme that shows time and date in the Chinese locale, a line sized to the date
 * box, and a music note that blinks while music plays. inflateLayout supplies the layout,
 * setupViews finds and styles the views, and setupExtras attaches the two listeners that tie the
 * note to the music controller. When sharing starts, the time box, date box and line rise together
 * to a fixed height, and when sharing ends they drop back. Around the capture of the share image,
 * captureShareState hides any of these views that has moved above its rest position and saves its
 * offset, and restoreShareState puts the offsets back.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.ClockView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicThemeView extends AbstractLockScreenView {

    private ClockView amPmClock;
    ImageView musicNoteView, lineView;
    private View timeBox;
    View dateBox;
    private View childView;         //用于分享时为子view设透明度动画
    /**
     * Offsets saved by captureShareState and reapplied by restoreShareState; all three stay 0
     * until the first capture.
     */
    private float lineSavedY, timeBoxSavedY, dateBoxSavedY;
    /**
     * True between onShareStart and onShareEnd.
     */
    private boolean musicInfoShowing = false;

    public MusicThemeView(Context context) {
        super(context);
    }

    public MusicThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_8, this);
    }

    @Override
    protected void setupViews() {
        amPmClock = (ClockView) findViewById(R.id.clock_am_pm);
        musicNoteView = (ImageView) findViewById(R.id.img_theme_music_note);
        childView = findViewById(R.id.child);
        timeBox = findViewById(R.id.time_box);
        dateBox = findViewById(R.id.date_box);
        lineView = (ImageView) findViewById(R.id.line);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // The colon image is 5 dp square, which is 10 px at density 2.0.
        int imgSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, metrics);
        timeView.setTimeColon(R.drawable.time_colon_layout2_i18n);
        timeView.setTimeColonSize(imgSize, imgSize);
        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Haettenschweiler_number_with_am_pm.ttf"));
        // The pattern gives month and day, then the full weekday name, which prints in Chinese
        // because of the locale set below.
        dateView.setFormat("M月d日 EEEE");

        timeView.setLocal(Locale.CHINA);
        dateView.setLocal(Locale.CHINA);
        amPmClock.setLocal(Locale.CHINA);

        timeView.setTypeface(FontManager.getTypeface(getContext(), "fonts/Haettenschweiler_number_with_am_pm.ttf"));
        amPmClock.setTypeface(FontManager.getTypeface(getContext(), "fonts/Haettenschweiler_number_with_am_pm.ttf"));
        dateView.setTypeface(null);
        amPmClock.setTypeface(null);

        amPmClock.setVisibility(View.GONE);
        musicController.setShowingMusicInfo(false);

        //根据日期框的宽度设置底线的宽度
        dateBox.getViewTreeObserver().addOnPreDrawListener(new LineWidthPreDrawListener(this));
    }

    @Override
    protected void setupExtras() {
        // Both listeners act on musicNoteView, so that field must already be assigned by
        // setupViews before either of them fires.
        musicController.addStateListener(new MusicNoteVisibilityListener(this));
        musicController.setOnMusicPlayStateChangeListener(new MusicPlayStateListener2(this));
    }

    @Override
    public void setDescription(CharSequence description) {

    }

    @Override
    public CharSequence getDescription() {
        return "";
    }

    /**
     * Makes the view pulse in opacity until stopBlink is called, using a view animation rather
     * than an animator.
     */
    void startBlink(View view) {
        Animation oldAnim = view.getAnimation();
        // Skips when an animation has already started, so repeated play notifications do not
        // restart the fade from full opacity.
        if (oldAnim == null || !oldAnim.hasStarted()) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
            alphaAnimation.setDuration(1000);
            // The alpha runs from 1.0 to 0.1 in 1000 ms and then reverses, forever, so one
            // dim-and-brighten cycle takes 2 seconds.
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            view.startAnimation(alphaAnimation);
        }
    }

    /**
     * Cancelling and then clearing removes the alpha transform, so the note draws at full opacity
     * again; a view with no animation is left as it is.
     */
    void stopBlink(View view) {
        Animation anim = view.getAnimation();
        if (anim != null) {
            anim.cancel();
            view.clearAnimation();
        }
    }

    @Override
    public void onShareStart() {
        musicInfoShowing = true;
        setUp();
    }

    @Override
    public void onShareEnd() {
        musicInfoShowing = false;
        bindViews();
    }

    /**
     * Slides the time box, date box and line up together by one shared offset, each starting from
     * its current translation, so a running bindViews is taken over from where it stands.
     */
    private void setUp() {
        float targetH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95, getResources().getDisplayMetrics());
        // p moves timeView's current y, which already includes any translation, to 95 dp. For
        // example, at density 3 that is 285 px, and a y of 600 gives p = -315, so all three views
        // move up 315 px.
        float p = targetH - timeView.getY();
        ObjectAnimator dateUpAnim = ObjectAnimator.ofFloat(dateBox, "translationY", dateBox.getTranslationY(), p);
        ObjectAnimator lineUpAnim = ObjectAnimator.ofFloat(lineView, "translationY", lineView.getTranslationY(), p);
        ObjectAnimator timeUpAnim = ObjectAnimator.ofFloat(timeBox, "translationY", timeBox.getTranslationY(), p);
        // No duration is set on the set or its animators, so each animator runs for the platform
        // default of 300 ms.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(dateUpAnim, lineUpAnim, timeUpAnim);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * Returns all three views to their laid-out positions from wherever they are, so it also
     * reverses a setUp that is only partly finished.
     */
    private void bindViews() {
        ObjectAnimator dateUpAnim = ObjectAnimator.ofFloat(dateBox, "translationY", dateBox.getTranslationY(), 0);
        ObjectAnimator lineUpAnim = ObjectAnimator.ofFloat(lineView, "translationY", lineView.getTranslationY(), 0);
        ObjectAnimator timeUpAnim = ObjectAnimator.ofFloat(timeBox, "translationY", timeBox.getTranslationY(), 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(dateUpAnim, lineUpAnim, timeUpAnim);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * Views drawn into the share image: the background mask, then the date box, the line and the
     * time box.
     */
    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> views = new ArrayList<View>();
        views.add(findViewById(R.id.img_bg_mask));
        views.add(dateBox);
        views.add(lineView);
        views.add(timeBox);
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
    public void setClockFlipEnable(boolean isEnable) {
        if (timeView != null) {
            timeView.setFilpEnabled(isEnable);
        }
    }

    /**
     * Saves each view's vertical offset before the share image is drawn.
     */
    @Override
    public void captureShareState() {
        dateBoxSavedY = dateBox.getTranslationY();
        if (dateBoxSavedY < 0) {    //若dateBox已经划出显示区域就设置为初始状态
            dateBox.setTranslationY(0);
            dateBox.setAlpha(0.0f);
        }

        // The line and the time box follow the same rule: only a negative offset, meaning the view
        // moved up, is reset and hidden, while a zero or positive offset stays visible where it
        // is.
        lineSavedY = lineView.getTranslationY();
        if (lineSavedY < 0) {
            lineView.setTranslationY(0);
            lineView.setAlpha(0.0f);
        }

        timeBoxSavedY = timeBox.getTranslationY();
        if (timeBoxSavedY < 0) {
            timeBox.setTranslationY(0);
            timeBox.setAlpha(0.0f);
        }
    }

    /**
     * Sets alpha to 1 on all three views even if the capture left them visible and reapplies the
     * saved offsets; before any capture the saved offsets are 0, so the views would snap to rest.
     */
    @Override
    public void restoreShareState() {
        dateBox.setTranslationY(dateBoxSavedY);
        dateBox.setAlpha(1.0f);

        lineView.setTranslationY(lineSavedY);
        lineView.setAlpha(1.0f);

        timeBox.setTranslationY(timeBoxSavedY);
        timeBox.setAlpha(1.0f);
    }

    @Override
    public void setChildAlpha(float alpha) {
        childView.setAlpha(alpha);
    }
}

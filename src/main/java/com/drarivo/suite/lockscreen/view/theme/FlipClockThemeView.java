/*
 * Lock-screen theme that shows the time as four flip digits in a box with the weekday, date and a
 * line, and restyles that box for sharing. setupViews fills the digits once from the current HH:mm
 * time; setupExtras registers FlipTimeCallback, which sends each later time change through
 * setFlipText. Sharing start runs setUp, which slides the box up and moves its backing and colours
 * from black-named to white-named resources; sharing end runs bindViews, which plays the reverse.
 * The listener classes each hold this view and write its package-private fields on every frame.
 * captureShareState and restoreShareState swap in the resting style around a capture, using
 * savedTranslationY as their flag.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.ClockContainer;
import com.drarivo.suite.lockscreen.view.custom.ClockView;
import com.drarivo.suite.lockscreen.view.custom.FlipTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FlipClockThemeView extends AbstractLockScreenView {
    /**
     * Package-private, like the flip, week and line fields, so the listener classes in this
     * package can restyle them on each animation frame.
     */
    View dateTimeBox;
    private View boxDate;

    private ClockContainer clockContainer;

    FlipTextView hourBasicFlip;
    FlipTextView hourTenFlip;

    FlipTextView minuteBasicFlip;
    FlipTextView minuteTenFlip;

    ClockView weekClock;

    ImageView line;

    /**
     * True from onShareStart until onShareEnd.
     */
    private boolean showing = false;

    /**
     * HH:mm in English, shared with FlipTimeCallback so both paths take digits from the same
     * positions.
     */
    SimpleDateFormat timeFormat;

    /**
     * Filled by captureShareState for restoreShareState; a non-zero savedTranslationY marks that
     * styles were swapped. One flip colour, read from hourBasicFlip, is later applied to all four
     * digits.
     */
    float savedTranslationY;
    Drawable savedDateBoxBackground;
    Drawable savedLineBackground;
    int savedWeekColor;
    int savedDateColor;
    int savedFlipColor;

    public FlipClockThemeView(Context context) {
        super(context);
    }

    public FlipClockThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipClockThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout() {
        inflate(getContext(), R.layout.lock_screen_theme_view_11, this);
    }

    @Override
    protected void setupViews() {

        weekClock = (ClockView) findViewById(R.id.clock_week);
        boxDate = findViewById(R.id.box_date);
        line = (ImageView) findViewById(R.id.line);
        dateTimeBox = findViewById(R.id.date_time_box);
        hourBasicFlip = (FlipTextView) findViewById(R.id.hour_basic_flip_view);
        hourTenFlip = (FlipTextView) findViewById(R.id.hour_ten_flip_view);
        minuteBasicFlip = (FlipTextView) findViewById(R.id.minute_basic_flip_view);
        minuteTenFlip = (FlipTextView) findViewById(R.id.minute_ten_flip_view);
        clockContainer = (ClockContainer) findViewById(R.id.clock_time_box);

        hourBasicFlip.setTypeface(FontManager.getTypeface(getContext(), "fonts/cambria_number.ttf"));
        hourTenFlip.setTypeface(FontManager.getTypeface(getContext(), "fonts/cambria_number.ttf"));
        minuteBasicFlip.setTypeface(FontManager.getTypeface(getContext(), "fonts/cambria_number.ttf"));
        minuteTenFlip.setTypeface(FontManager.getTypeface(getContext(), "fonts/cambria_number.ttf"));
        dateView.setFormat("MMM. dd");
        // Full weekday name, shown in upper case.
        weekClock.setFormat("EEEE");
        weekClock.setTextUpperCase(true);
        dateView.setTypeface(FontManager.getTypeface(getContext(), "fonts/VNANTIQ.TTF"));
        weekClock.setTypeface(FontManager.getTypeface(getContext(), "fonts/VNANTIQ.TTF"));

        dateView.setLocal(Locale.ENGLISH);
        weekClock.setLocal(Locale.ENGLISH);

        timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        // Shows the current time at once, before any time-change callback arrives; e.g. "09:41"
        // gives 0, 9, 4 and 1.
        String timeStr = timeFormat.format(System.currentTimeMillis());

        // "HH:mm": digits at 0, 1 and 3, 4 around the colon
        if (!TextUtils.isEmpty(timeStr) && timeStr.length() >= 5) {
            hourTenFlip.setText(String.valueOf(timeStr.charAt(0)));
            hourBasicFlip.setText(String.valueOf(timeStr.charAt(1)));
            minuteTenFlip.setText(String.valueOf(timeStr.charAt(3)));
            minuteBasicFlip.setText(String.valueOf(timeStr.charAt(4)));
        }

    }

    @Override
    protected void setupExtras() {
        // Relies on setupViews having assigned clockContainer; the callback keeps a reference to
        // this view.
        clockContainer.setOnTimeChangeCallback(new FlipTimeCallback(this));
    }

    @Override
    public void setDescription(CharSequence description) {

    }

    @Override
    public CharSequence getDescription() {
        return "";
    }

    /**
     * If the view is empty, the text is set directly with no flip. If getText() equals the new
     * string, nothing happens, so unchanged digits stay still. Otherwise setTextFlip animates the
     * change; e.g. going from 09:41 to 09:42 flips only the minute units.
     */
    void setFlipText(FlipTextView textView, String text) {

        if (TextUtils.isEmpty(textView.getText())) {
            textView.setText(text);
        } else {
            if (textView.getText().equals(text)) {
                return;
            } else {
                textView.setTextFlip(text);
            }
        }
    }

    /**
     * Marks the sharing state and starts the restyle animation.
     */
    @Override
    public void onShareStart() {
        showing = true;
        setUp();
    }

    @Override
    public void onShareEnd() {
        showing = false;
        bindViews();
    }

    private void setUp() {
        // 105dp is 210px at density 2. With getTop() 300 and parent translation -50, the target is
        // 210 - (-50 + 300) = -40, which puts the box's top 210px below the parent's untranslated
        // top.
        float translationDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 105f, getContext()
                .getResources().getDisplayMetrics());
        float temp = dateTimeBox.getTop();
        float dateTimeViewOffSetY = ((View) dateTimeBox.getParent()).getTranslationY();

        float finalDateTimeViewTransY = translationDistance - (dateTimeViewOffSetY + temp);

        ObjectAnimator dateTimeBoxTransAnim = ObjectAnimator.ofFloat(dateTimeBox, "translationY", dateTimeBox
                .getTranslationY(), finalDateTimeViewTransY);
        // fades the white box background from 80% alpha to transparent
        ValueAnimator boxAnimator = ValueAnimator.ofInt(204, 0);
        boxAnimator.addUpdateListener(new DateBoxAlphaUpdater(this));

        // Each of the four colour animators blends a black_N resource with its white_N counterpart
        // through ArgbEvaluator, which interpolates every ARGB channel separately.
        int black_8_color = getResources().getColor(R.color.black_80_alpha);
        int white_8_color = getResources().getColor(R.color.white_80_alpha);
        ValueAnimator weekClockColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), black_8_color, white_8_color);
        weekClockColorAnim.addUpdateListener(new WeekColorUpdater(this));
        int black_6_color = getResources().getColor(R.color.black_60_alpha);
        int white_6_color = getResources().getColor(R.color.white_60_alpha);
        ValueAnimator dateColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), black_6_color, white_6_color);
        dateColorAnim.addUpdateListener(new DateColorUpdater(this));
        int black_9_color = getResources().getColor(R.color.black_90_alpha);
        int white_9_color = getResources().getColor(R.color.white_90_alpha);
        ValueAnimator flipColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), black_9_color, white_9_color);
        flipColorAnim.addUpdateListener(new FlipTextColorUpdater(this));
        int black_3_color = getResources().getColor(R.color.black_30_alpha);
        int white_3_color = getResources().getColor(R.color.white_30_alpha);
        ValueAnimator lineColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), black_3_color, white_3_color);
        lineColorAnim.addUpdateListener(new LineColorUpdater(this));

        // All six run together on a decelerate curve; no duration is set here, so each child keeps
        // its own.
        AnimatorSet animEvents = new AnimatorSet();
        animEvents.playTogether(dateTimeBoxTransAnim, boxAnimator, weekClockColorAnim, dateColorAnim, flipColorAnim,
                lineColorAnim);
        animEvents.setInterpolator(new DecelerateInterpolator());
        animEvents.start();
    }

    private void bindViews() {
        // Mirror of setUp: translation back to 0, white alpha 0 up to 204, and colours from
        // white-named back to black-named resources. Only the translation gets a decelerate curve
        // here.
        ObjectAnimator dateTimeBoxTransAnim = ObjectAnimator.ofFloat(dateTimeBox, "translationY", dateTimeBox
                .getTranslationY(), 0);
        dateTimeBoxTransAnim.setInterpolator(new DecelerateInterpolator());
        ValueAnimator boxAnimator = ValueAnimator.ofInt(0, 204);
        boxAnimator.addUpdateListener(new DateBoxAlphaReverseUpdater(this));
        int black_8_color = getResources().getColor(R.color.black_80_alpha);
        int white_8_color = getResources().getColor(R.color.white_80_alpha);
        ValueAnimator weekColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), white_8_color, black_8_color);
        weekColorAnim.addUpdateListener(new TextColorListener(this));
        int black_6_color = getResources().getColor(R.color.black_60_alpha);
        int white_6_color = getResources().getColor(R.color.white_60_alpha);
        ValueAnimator dateColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), white_6_color, black_6_color);
        dateColorAnim.addUpdateListener(new ClockColorListener(this));
        int black_9_color = getResources().getColor(R.color.black_90_alpha);
        int white_9_color = getResources().getColor(R.color.white_90_alpha);
        ValueAnimator flipColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), white_9_color, black_9_color);
        flipColorAnim.addUpdateListener(new FlipTextReverseColorUpdater(this));
        int black_3_color = getResources().getColor(R.color.black_30_alpha);
        int white_3_color = getResources().getColor(R.color.white_30_alpha);
        ValueAnimator lineColorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), white_3_color, black_3_color);
        lineColorAnim.addUpdateListener(new LineColorReverseUpdater(this));

        AnimatorSet animEvents = new AnimatorSet();
        animEvents.playTogether(dateTimeBoxTransAnim, boxAnimator, weekColorAnim, dateColorAnim, flipColorAnim,
                lineColorAnim);
        animEvents.start();
    }

    @Override
    public List<View> getCanvasViewsForShare() {
        List<View> list = new ArrayList<View>();
        list.add(findViewById(R.id.img_bg_mask));
        list.add(dateTimeBox);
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
     * Only when the box is displaced: saves backgrounds and colours, then forces translation 0, a
     * white_80_alpha box, and the same black line and text resources bindViews ends on, and hides
     * the box with alpha 0. With no translation, nothing is saved or changed.
     */
    @Override
    public void captureShareState() {
        savedTranslationY = dateTimeBox.getTranslationY();
        if (savedTranslationY != 0f) {
            savedDateBoxBackground = dateTimeBox.getBackground();
            savedLineBackground = line.getBackground();
            savedWeekColor = weekClock.getCurrentTextColor();
            savedDateColor = dateView.getCurrentTextColor();
            savedFlipColor = hourBasicFlip.getCurrentTextColor();
            int boxBgColor = getResources().getColor(R.color.white_80_alpha);
            int lineBgColor = getResources().getColor(R.color.black_30_alpha);
            int weekDayTxtColor = getResources().getColor(R.color.black_80_alpha);
            int dateTextColor = getResources().getColor(R.color.black_60_alpha);
            int flipFlapTextColor = getResources().getColor(R.color.black_90_alpha);
            dateTimeBox.setTranslationY(0f);
            // A new ColorDrawable replaces the background, and the saved Drawable object is set
            // back by restoreShareState.
            dateTimeBox.setBackground(new ColorDrawable(boxBgColor));
            line.setBackground(new ColorDrawable(lineBgColor));
            weekClock.setTextColor(weekDayTxtColor);
            dateView.setTextColor(dateTextColor);
            hourBasicFlip.setTextColor(flipFlapTextColor);
            hourTenFlip.setTextColor(flipFlapTextColor);
            minuteBasicFlip.setTextColor(flipFlapTextColor);
            minuteTenFlip.setTextColor(flipFlapTextColor);
            dateTimeBox.setAlpha(0.0f);
        }
    }

    @Override
    public void restoreShareState() {
        // Acts only when captureShareState changed something, then clears the saved Drawables so
        // this view no longer references them.
        if (savedTranslationY != 0f) {
            dateTimeBox.setTranslationY(savedTranslationY);
            dateTimeBox.setBackground(savedDateBoxBackground);
            line.setBackground(savedLineBackground);
            weekClock.setTextColor(savedWeekColor);
            dateView.setTextColor(savedDateColor);
            hourBasicFlip.setTextColor(savedFlipColor);
            hourTenFlip.setTextColor(savedFlipColor);
            minuteBasicFlip.setTextColor(savedFlipColor);
            minuteTenFlip.setTextColor(savedFlipColor);
            dateTimeBox.setAlpha(1.0f);
            savedDateBoxBackground = null;
            savedLineBackground = null;
        }
    }

    @Override
    public void setChildAlpha(float alpha) {
        // Fades only the date-time box.
        dateTimeBox.setAlpha(alpha);
    }

}

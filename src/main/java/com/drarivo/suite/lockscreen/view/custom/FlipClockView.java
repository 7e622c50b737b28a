/*
 * Shows hours and minutes as four FlipTextView digits around a colon image, laid out as hour tens,
 * hour ones, colon, minute tens, minute ones. refreshTime formats the calendar set to now with the
 * current SimpleDateFormat and hands the characters at positions 0, 1, 3 and 4 to the digits,
 * animating only those that changed. Pattern, zone, locale and 12/24-hour changes rebuild the
 * formatter or calendar and then refresh. While attached, a receiver for time broadcasts and an
 * observer on system settings are registered, and detach removes them. Styling setters forward the
 * same value to all four digits.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewDebug;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarivo.suite.lockscreen.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class FlipClockView extends LinearLayout {

    private FlipTextView hourOnes;
    private FlipTextView hourTens;
    private FlipTextView minuteOnes;
    private FlipTextView minuteTens;
    private ImageView colonView;
    private boolean flipEnabled = true;
    /**
     * When false, 12-hour mode hides the hour tens digit whenever it would show 0.
     */
    private boolean showLeadingZero = false;
    private boolean is24Hour;

    public FlipClockView(Context context) {
        super(context);
        initViews(null);
    }

    public FlipClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public FlipClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        // Layout attributes go to every digit, so each takes the same text styling.
        if(attrs == null){
            hourOnes = new FlipTextView(getContext());
            hourTens = new FlipTextView(getContext());
            minuteOnes = new FlipTextView(getContext());
            minuteTens = new FlipTextView(getContext());
        }else {
            hourOnes = new FlipTextView(getContext(), attrs);
            hourTens = new FlipTextView(getContext(), attrs);
            minuteOnes = new FlipTextView(getContext(), attrs);
            minuteTens = new FlipTextView(getContext(), attrs);
        }

        colonView = new ImageView(getContext());
        colonView.setImageResource(R.drawable.time_colon);

        LinearLayout.LayoutParams colonParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        colonParams.gravity = Gravity.CENTER;
        // 10 dp converted to pixels; at a density of 2.0 that is 20 px on each side.
        colonParams.leftMargin = colonParams.rightMargin = (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                        getResources().getDisplayMetrics());

        this.addView(hourTens);
        this.addView(hourOnes);
        this.addView(colonView, colonParams);
        this.addView(minuteTens);
        this.addView(minuteOnes);

        if (format12Hour == null || format24Hour == null) {
            if (format12Hour == null) {
                format12Hour = FORMAT_12_HOUR;
            }
            if (format24Hour == null) {
                format24Hour = FORMAT_24_HOUR;
            }
        }

        // Defaults are the English locale and 24-hour mode, so the first format is format24Hour,
        // just set to "HH:mm".
        locale = Locale.ENGLISH;
        is24Hour = true;

        updateCalendar(timeZone);
        // The formatter must exist before any refreshTime; update is false because nothing is
        // attached yet.
        updateFormat(false);
    }

    private void updateCalendar(String timeZone) {
        if (timeZone != null) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        } else {
            calendar = Calendar.getInstance();
        }
    }


    public void setTypeface(Typeface typeface){
        hourOnes.setTypeface(typeface);
        hourTens.setTypeface(typeface);
        minuteOnes.setTypeface(typeface);
        minuteTens.setTypeface(typeface);
    }

    public void setTextColor(int color){
        hourOnes.setTextColor(color);
        hourTens.setTextColor(color);
        minuteOnes.setTextColor(color);
        minuteTens.setTextColor(color);
    }

    /**
     * TextView.setTextSize takes the value in sp.
     */
    public void setTextSize(float textSize){
        hourOnes.setTextSize(textSize);
        hourTens.setTextSize(textSize);
        minuteOnes.setTextSize(textSize);
        minuteTens.setTextSize(textSize);
    }

    public void setTextScaleX(float scale){
        hourOnes.setTextScaleX(scale);
        hourTens.setTextScaleX(scale);
        minuteOnes.setTextScaleX(scale);
        minuteTens.setTextScaleX(scale);
    }

    public void setTimeColon(int resId){
        colonView.setImageResource(resId);
    }

    public void setColonMargins(int left, int right){
        // The cast holds because the colon was added with LinearLayout params in initViews;
        // setting the params again makes the layout apply the new margins.
        LayoutParams params = (LayoutParams) colonView.getLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        colonView.setLayoutParams(params);
    }

    public void setColonMargins(int left, int right, int top, int bottom){
        LayoutParams params = (LayoutParams) colonView.getLayoutParams();
        params.leftMargin = left;
        params.rightMargin = right;
        params.topMargin = top;
        params.bottomMargin = bottom;
        colonView.setLayoutParams(params);
    }

    public void setTimeColonSize(int width, int height){
        LayoutParams params = (LayoutParams) colonView.getLayoutParams();
        params.width = width;
        params.height = height;
        colonView.setLayoutParams(params);
    }

    /**
     * Only stores the flag; it takes effect at the next refreshTime.
     */
    public void setShowPrefixO(boolean showPrefixO){
        this.showLeadingZero = showPrefixO;
    }

    private CharSequence format12Hour;
    private CharSequence format24Hour;
    @ViewDebug.ExportedProperty
    private CharSequence format;

    @ViewDebug.ExportedProperty
    private boolean formatChanged;

    @ViewDebug.ExportedProperty
    public CharSequence getFormat12Hour() {
        return format12Hour;
    }

    /**
     * refreshFormat must come first, since refreshTime formats with the dateFormat it builds.
     */
    public void setFormat12Hour(CharSequence format) {
        this.format12Hour = format;

        refreshFormat();
        refreshTime();
    }

    @ViewDebug.ExportedProperty
    public CharSequence getFormat24Hour() {
        return format24Hour;
    }

    public void setFormat24Hour(CharSequence format) {
        this.format24Hour = format;

        refreshFormat();
        refreshTime();
    }

    public boolean is24HourMode() {
        return is24Hour;
    }

    /**
     * Flipping is turned off for this one refresh so every digit switches at once to the new hour
     * style, then the earlier setting is restored. Example: at 21:05, switching to 12-hour turns 2
     * 1 into 0 9 without animation and, with the zero prefix off, hides the 0.
     */
    public void set24HourModeEnabled(boolean on) {
        is24Hour = on;

        refreshFormat();
        boolean flipTemp = flipEnabled;
        flipEnabled = false;
        refreshTime();
        flipEnabled = flipTemp;

    }

    /**
     * Zone id for TimeZone.getTimeZone; null means the device default zone.
     */
    String timeZone;

    private SimpleDateFormat dateFormat;
    private Locale locale;
    private Calendar calendar;

    public String getTimeZone() {
        return timeZone;
    }

    /**
     * The calendar is rebuilt before refreshing so the digits show the new zone's time.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        updateCalendar(timeZone);
        refreshTime();
    }

    public void setLocal(Locale local) {
        if(local != null){
            this.locale = local;
            refreshFormat();
            refreshTime();
        }
    }

    /**
     * The two-digit hour keeps the colon at index 2, which refreshTime relies on; the AM/PM suffix
     * after index 4 is never shown.
     */
    public static final CharSequence FORMAT_12_HOUR = "hh:mm a";
    public static final CharSequence FORMAT_24_HOUR = "HH:mm";

    final void refreshFormat() {
        updateFormat(true);
    }

    public CharSequence getFormat() {
        return format;
    }

    @SuppressWarnings("deprecation")
    private void updateFormat(boolean update) {
        if (is24HourMode()) {
            format = chooseFormat(format24Hour, format12Hour, FORMAT_24_HOUR);
        } else {
            format = chooseFormat(format12Hour, format24Hour, FORMAT_12_HOUR);
        }

        dateFormat = new SimpleDateFormat(format.toString(), locale);

        boolean changed = formatChanged;
        formatChanged = false;
        if (update) {
            if (attached && changed != formatChanged) {
                if (changed) {
                    getHandler().removeCallbacks(tickRunnable);
                } else {
                    tickRunnable.run();
                }
            }
        }
    }

    private static CharSequence chooseFormat(CharSequence primaryFormat,
                                             CharSequence secondFormat, CharSequence tertFormat) {
        CharSequence format = primaryFormat;

        if (format == null) {
            format = secondFormat != null ? secondFormat : tertFormat;
        }
        return format;
    }

    private final ContentObserver settingsObserver = new FlipClockObserver(this, new Handler());

    private final BroadcastReceiver timeReceiver = new FlipClockReceiver(this);

    private boolean attached;

    final Runnable tickRunnable = new FlipClockTicker(this);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The attached flag stops a second attach from registering the receiver and observer
        // twice; the calendar is then recreated for timeZone.
        if (!attached) {
            attached = true;
            registerTimeReceiver();
            registerSettingsObserver();
            updateCalendar(timeZone);
            if (formatChanged) {
                tickRunnable.run();
            } else {
                refreshTime();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (attached) {
            unregisterTimeReceiver();
            unregisterSettingsObserver();
            getHandler().removeCallbacks(tickRunnable);
            attached = false;
        }
    }

    private void registerTimeReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(timeReceiver, filter, null, getHandler());
    }

    private void registerSettingsObserver() {
        getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true, settingsObserver);
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered; the exception is printed so
     * detaching still finishes.
     */
    private void unregisterTimeReceiver() {
        try {
            getContext().unregisterReceiver(timeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterSettingsObserver() {
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    /**
     * Example: with "HH:mm" at 21:07 the text "21:07" sends 2, 1, 0 and 7 to the digits, skipping
     * the colon at index 2.
     */
    final void refreshTime() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        String timeStr = dateFormat.format(calendar.getTime());

        // Digits change only when the text has at least five characters; a pattern such as "H:mm"
        // giving "9:41" leaves them as they were.
        if (!TextUtils.isEmpty(timeStr) && timeStr.length() >= 5) {
            setDigit(hourTens, String.valueOf(timeStr.charAt(0)));
            setDigit(hourOnes, String.valueOf(timeStr.charAt(1)));
            setDigit(minuteTens, String.valueOf(timeStr.charAt(3)));
            setDigit(minuteOnes, String.valueOf(timeStr.charAt(4)));
        }

        // In 12-hour mode without the zero prefix, a leading zero of the hour is hidden
        if (showLeadingZero || is24HourMode()) {
            if (hourTens.getVisibility() != VISIBLE) {
                hourTens.setVisibility(VISIBLE);
            }
        } else {
            // Example: "09:41 PM" starts with '0', so the hour tens digit is removed from the
            // layout and the clock reads 9:41.
            if ('0'==timeStr.charAt(0)) {
                if (hourTens.getVisibility() != GONE) {
                    hourTens.setVisibility(GONE);
                }
            } else {
                if (hourTens.getVisibility() != VISIBLE) {
                    hourTens.setVisibility(VISIBLE);
                }
            }
        }
    }

    private void setDigit(FlipTextView view, String text){
        // An empty digit is filled without animation, which covers the first refresh.
        if(TextUtils.isEmpty(view.getText())){
            view.setText(text);
        }else{
            if(flipEnabled){
                // With flipping on, an unchanged digit is left alone so only changed digits
                // animate.
                if(!view.getText().equals(text)){
                    view.setTextFlip(text);
                }
            }else{
                view.setText(text);
            }
        }
    }

    /**
     * Takes effect at the next refreshTime; set24HourModeEnabled restores this value after its own
     * refresh.
     */
    public void setFilpEnabled(boolean enabled){
        this.flipEnabled = enabled;
    }

}

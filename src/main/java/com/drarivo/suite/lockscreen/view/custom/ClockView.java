/*
 * Text view that shows the current time formatted by SimpleDateFormat and can draw its text as a
 * hole through what lies beneath. Setting a pattern, zone or locale rebuilds the formatter or
 * calendar and then calls refreshTime, which sets the calendar to now, formats it and puts the
 * result in the text. While attached it listens for time broadcasts and settings changes, and a
 * tick runnable is run or removed depending on whether the pattern shows seconds. getHandler is
 * overridden with a main-looper handler, so registering the receiver and removing callbacks always
 * get a handler.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.RemoteViews;

import com.drarivo.suite.lockscreen.utils.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

@RemoteViews.RemoteView
public class ClockView extends ZMTextView {

	public ClockView(Context context) {
		super(context);
		initialize();
	}

	public ClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public ClockView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressWarnings("deprecation")
	private void initialize() {
		// Fills any missing pattern with its default; at construction both fields are still null,
		// so both defaults apply.
		if (format12Hour == null || format24Hour == null) {
	        if (format12Hour == null) {
	            format12Hour = FORMAT_12_HOUR;
	        }
	        if (format24Hour == null) {
	            format24Hour = FORMAT_24_HOUR;
	        }
	    }

        // A Chinese system language picks Locale.CHINA and every other language Locale.ENGLISH,
        // which sets how text fields such as AM/PM are spelled.
        if(LocaleUtils.isChinese()){
            locale = Locale.CHINA;
        }else{
            locale = Locale.ENGLISH;
        }

		// The calendar and formatter must exist before anything calls refreshTime; update is false
		// because the view is not attached yet.
		updateCalendar(timeZone);
		updateFormat(false);
	}

    private void updateCalendar(String timeZone) {
        if (timeZone != null) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
        } else {
            calendar = Calendar.getInstance();
        }
    }

	private boolean hollowMode;

	/**
	 * The CLEAR transfer mode erases where glyphs are drawn instead of painting them; alpha is set
	 * just under 1 and setAlpha keeps it there while the mode is on.
	 */
	public void setHollowModeEnabled(boolean enabled) {
		hollowMode = enabled;
		if (enabled) {
			this.setAlpha(0.99f);
			getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		} else {
			// Only an alpha left at exactly 0.99 is reset to 1, so a lower alpha set by a caller
			// survives turning the mode off.
			if (getAlpha() == 0.99f) {
				this.setAlpha(1f);
			}
			getPaint().setXfermode(null);
		}
		invalidate();
	}

	public boolean isHollowModeEnabled() {
		return hollowMode;
	}

	@Override
	public void setAlpha(float alpha) {
		if (hollowMode && alpha >= 1f) {
			alpha = 0.99f;
		}
		super.setAlpha(alpha);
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

	public void setFormat(CharSequence format) {
		format12Hour = format;
		format24Hour = format;

		refreshFormat();
		refreshTime();
	}

	/**
	 * Always true, so updateFormat prefers format24Hour, then format12Hour, then FORMAT_24_HOUR.
	 */
	public boolean is24HourModeEnabled() {
		return true;
	}

	String timeZone;

	private SimpleDateFormat dateFormat;
	private Locale locale;
	private Calendar calendar;

	public String getTimeZone() {
		return timeZone;
	}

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

	public static final CharSequence FORMAT_12_HOUR = "h:mm a";
	public static final CharSequence FORMAT_24_HOUR = "HH:mm";

	final void refreshFormat() {
		updateFormat(true);
	}

	public CharSequence getFormat() {
		return format;
	}

	@SuppressWarnings("deprecation")
	private void updateFormat(boolean update) {
		if (is24HourModeEnabled()) {
			// After setFormat24Hour(null) the 12-hour pattern is used; with both null the constant
			// "HH:mm" applies.
			format = chooseFormat(format24Hour, format12Hour, FORMAT_24_HOUR);
		} else {
			format = chooseFormat(format12Hour, format24Hour, FORMAT_12_HOUR);
		}

		dateFormat = new SimpleDateFormat(format.toString(), locale);

		// formatChanged is read, then set to whether the new format shows seconds. The tick
		// runnable is touched only while attached and only if that value changed.
		boolean changed = formatChanged;
		formatChanged = hasSeconds(format);
		if (update) {
			// Moving from a pattern without seconds to one with them runs the tick runnable;
			// moving back removes it from the handler.
			if (attached && changed != formatChanged) {
				if (changed) {
					getHandler().removeCallbacks(tickRunnable);
				} else {
					tickRunnable.run();
				}
			}
		}
	}

	/**
	 * Text between single quotes is literal, so each quote toggles the quoted state. Example:
	 * "HH:mm:ss" returns true at index 6, while "h 'sharp'" returns false because its s is quoted.
	 */
	private static boolean hasSeconds(CharSequence pattern) {
		boolean quoted = false;
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (c == 's' && !quoted) {
				return true;
			}
		}
		return false;
	}

	private static CharSequence chooseFormat(CharSequence primaryFormat,
			CharSequence secondFormat, CharSequence tertFormat) {
		CharSequence format = primaryFormat;

		if (format == null) {
			format = secondFormat != null ? secondFormat : tertFormat;
		}
		return format;
	}

	private final ContentObserver settingsObserver = new ClockViewObserver(this, new Handler());

	private final BroadcastReceiver timeReceiver = new ClockViewReceiver(this);

	private boolean attached;

	final Runnable tickRunnable = new ClockViewTicker(this);

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (!attached) {
			attached = true;
			registerTimeReceiver();
			registerSettingsObserver();
			updateCalendar(timeZone);
			// formatChanged is true here only for a pattern with seconds, which runs the tick
			// runnable; any other pattern is just refreshed once.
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
	 * Formats with the dateFormat built by the last updateFormat, so pattern setters call
	 * refreshFormat before this.
	 */
	final void refreshTime() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		if(upperCase){
			setText(dateFormat.format(calendar.getTime()).toUpperCase());
		}else {
			setText(dateFormat.format(calendar.getTime()));
		}
	}

	private boolean upperCase;

	/**
	 * Only stores the flag; the text changes case at the next refreshTime.
	 */
	public void setTextUpperCase(boolean textUpperCase) {
		this.upperCase = textUpperCase;
	}

	private Handler handler;

	/**
	 * Created lazily on the main looper, so callers get a handler even while the view is detached.
	 */
	@Override
	public Handler getHandler() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}
}

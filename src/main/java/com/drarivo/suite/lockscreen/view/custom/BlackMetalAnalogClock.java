/*
 * Builds an analog clock face from image and text children placed as fractions of the smaller
 * side, so it scales to any square. A weekday pointer turns to a fixed angle per day, and callers
 * turn the minute pointer through setMinuteRotation. The second hand sweeps from the current
 * second to the top of the minute, or runs a loaded rotate animation when started exactly on the
 * minute. While attached, the clock listens for time tick, time change and time zone broadcasts,
 * and the registered flag keeps registering and unregistering paired. Two alpha setters fade
 * groups of children.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

import java.util.Calendar;

public class BlackMetalAnalogClock extends ViewGroup{
	/**
	 * Weekday pointer angles in degrees, indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is
	 * Sunday and index 6 is Saturday.
	 */
	private float[] weekAngles = new float[]{-73,-16,35,90,148,193,235};

	private TextView logoText,nameText;
	private ImageView weekDial,weekPointer,powerDial,minutePointer,secondHand,dialInside;
	private View layoutView;
	Calendar calendar;
	/**
	 * Stops a repeated attach from registering the receiver again, and a detach from unregistering
	 * one that was never registered.
	 */
	private boolean registered;
	private Animation secondRotate;
	TimeZoneListener timeZoneListener;
	/**
	 * Created once per clock and given a reference to it.
	 */
	private final BroadcastReceiver timeReceiver = new TimeZoneReceiver(this);

	public BlackMetalAnalogClock(Context context) {
		super(context);
		initViews(context);
	}

	public BlackMetalAnalogClock(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public BlackMetalAnalogClock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context){
		// Used only when the second hand starts exactly at second zero; the linear interpolator
		// keeps its speed steady.
		secondRotate = AnimationUtils.loadAnimation(getContext(), R.anim.black_metal_clock_second_pointer_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		secondRotate.setInterpolator(lin);

		dialInside = new ImageView(context);
		dialInside.setBackgroundResource(R.drawable.black_metal_clock_dial_inside);

		logoText = new TextView(context);
		logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.black_metal_clock_logo_size));
		logoText.setTypeface(Typeface.DEFAULT_BOLD);
		logoText.setTextColor(getResources().getColor(R.color.black_metal_clock_logo_color));
		logoText.setText("ZUI");
		nameText = new TextView(context);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.black_metal_clock_name_size));
		nameText.setTextColor(getResources().getColor(R.color.white_90_alpha));
		nameText.setText("Metal");
		weekDial = new ImageView(context);
		weekDial.setImageResource(R.drawable.black_metal_clock_dial_week);

		weekPointer = new ImageView(context);
		weekPointer.setImageResource(R.drawable.black_metal_clock_dial_pointer);

		powerDial = new ImageView(context);
		powerDial.setImageResource(R.drawable.black_metal_clock_dial_power);

		minutePointer = new ImageView(context);
		minutePointer.setImageResource(R.drawable.black_metal_clock_dial_pointer);

		// Inflated without a parent and later measured exactly to the full square.
		layoutView = LayoutInflater.from(context).inflate(R.layout.black_metal_clock_view, null);

		secondHand = new ImageView(context);
		secondHand.setImageResource(R.drawable.black_metal_clock_hand_second);

		// Children are added in drawing order, with the inner dial at the back and the second hand
		// on top.
		this.addView(dialInside);
		this.addView(logoText);
		this.addView(nameText);
		this.addView(weekDial);
		this.addView(weekPointer);
		this.addView(powerDial);
		this.addView(minutePointer);
		this.addView(layoutView);
		this.addView(secondHand);
	}

	/**
	 * Loads the current time into the shared calendar, creating it on first use, then sets the
	 * weekday pointer and restarts the second hand.
	 */
	public void updateTime(){
		if(calendar==null){
			calendar = Calendar.getInstance();
		}
		calendar.setTimeInMillis(System.currentTimeMillis());
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		// e.g. Wednesday is day 4, which reads weekAngles[3], 90 degrees.
		weekPointer.setRotation(weekAngles[week - 1]);
		startSecondHand(calendar);
	}

	private void startSecondHand(Calendar calendar) {
		// Degrees from the top for the current second; e.g. second 15 gives 90.
		float rotate = 1f * calendar.get(Calendar.SECOND) / 60f * 360;
		secondHand.clearAnimation();
		// In mid-minute the hand turns from its current angle to 360 over the seconds left; e.g.
		// at second 15 it turns 270 degrees in 45 s, six degrees a second.
		if (calendar.get(Calendar.SECOND) > 0) {
			RotateAnimation rotateAnimation = new RotateAnimation(rotate, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotateAnimation.setDuration((60 - calendar.get(Calendar.SECOND)) * 1000);
			LinearInterpolator lin = new LinearInterpolator();
			rotateAnimation.setInterpolator(lin);
			secondHand.startAnimation(rotateAnimation);
		} else {
			secondHand.startAnimation(secondRotate);
		}
	}

	/**
	 * Clears only a view animation on the pointer; a rotation set by setMinuteRotation stays.
	 */
	public void stopMinutePointer(){
		if(minutePointer!=null){
			minutePointer.clearAnimation();
		}
	}

	/**
	 * Maps value out of maxValue onto a full turn; e.g. 15 of 60 gives 90 degrees.
	 */
	public void setMinuteRotation(float value,float maxValue){
		if(minutePointer!=null){
			minutePointer.setRotation(value/maxValue*360);
		}
	}

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        // Every child is placed within a square of this side, centred in the view.
        int size = Math.min(w,h);

        // The inner dial takes about two thirds of the square and is centred.
        int dialInsideSize = (int) (size*0.66903913f);
        int dialInsideLeft = (w - dialInsideSize)/2;
        int dialInsideTop = (h - dialInsideSize)/2;
        dialInside.layout(dialInsideLeft, dialInsideTop, dialInsideSize+dialInsideLeft, dialInsideSize+dialInsideTop);

        int viewLayoutLeft = (w - size)/2;
        int viewLayoutTop = (h - size)/2;
        layoutView.layout(viewLayoutLeft , viewLayoutTop, viewLayoutLeft + size, viewLayoutTop + size);

        int logoTextWidth = logoText.getMeasuredWidth(),logoTextHeight = logoText.getMeasuredHeight();
        // The logo sits about 27 percent down the square, centred across; the name goes just under
        // it, overlapping by about 1 percent of the side.
        int logoTextTop = viewLayoutTop + (int) (size*0.2669039f);
        int logoTextLeft = (w - logoTextWidth)/2;
        logoText.layout(logoTextLeft,logoTextTop,logoTextLeft+logoTextWidth,logoTextTop+logoTextHeight);

        int nameTextWidth = nameText.getMeasuredWidth(),nameTextHeight = nameText.getMeasuredHeight();
        int nameTextTop = logoTextTop+logoTextHeight - (int) (size*0.010676157f);
        int nameTextLeft = (w - nameTextWidth)/2;
        nameText.layout(nameTextLeft,nameTextTop,nameTextLeft+nameTextWidth,nameTextTop+nameTextHeight);

		// Text sizes are set again from the same dimension resources on each layout pass.
		logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.black_metal_clock_logo_size));
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.black_metal_clock_name_size));

		// Both small dials are about a quarter of the square and sit either side of the centre
		// with a small gap, their tops one sixth of a dial above centre; e.g. size 1000 gives 249
		// px dials, a 21 px margin and tops 41 px above centre.
		int dialSize = (int) (size*0.24911033f);

        int weekDialWidth = dialSize, weekDialHeight = dialSize;
        int dialMargin = (int) (size*0.021352313f);
        int weekDialLeft = (w/2)-dialMargin-weekDialWidth,weekDialTop = (h/2)-(dialSize/6);
        weekDial.layout(weekDialLeft,weekDialTop,weekDialLeft+weekDialWidth,weekDialTop+weekDialHeight);

        int weekPointerWidth = (int) (size*0.024911031f), weekPointerHeight = (int) (size*0.13879004f);
        // Each pointer is centred in its dial, so rotating about its own centre turns it around
        // the middle of that dial.
        int weekPointerLeft = weekDialLeft + (weekDialWidth-weekPointerWidth)/2,weekPointerTop = weekDialTop + (weekDialHeight-weekPointerHeight)/2;
        weekPointer.layout(weekPointerLeft,weekPointerTop,weekPointerLeft+weekPointerWidth,weekPointerTop+weekPointerHeight);

        int powerDialWidth = dialSize, powerDialHeight = dialSize;
        int powerDialLeft = (w / 2) + dialMargin, powerDialTop = (h / 2) - (dialSize / 6);
        powerDial.layout(powerDialLeft, powerDialTop, powerDialLeft + powerDialWidth, powerDialTop + powerDialHeight);

        int minutePointerWidth = (int) (size*0.024911031f), minutePointerHeight = (int) (size*0.13879004f);
        int minutePointerLeft = powerDialLeft + (powerDialWidth - minutePointerWidth) / 2, minutePointerTop = powerDialTop + (powerDialHeight - minutePointerHeight) / 2;
        minutePointer.layout(minutePointerLeft, minutePointerTop, minutePointerLeft + minutePointerWidth, minutePointerTop + minutePointerHeight);

        // The second hand is centred on the view and about 61 percent of the square tall, so
        // turning it about its own centre sweeps the face.
        int secondHandWidth = (int) (size*0.024911031f), secondHandHeight = (int) (size*0.61209965f);
        int secondHandLeft = (w-secondHandWidth)/2,secondHandTop = (h-secondHandHeight)/2;
        secondHand.layout(secondHandLeft,secondHandTop,secondHandLeft+secondHandWidth,secondHandTop+secondHandHeight);
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes both spec sizes whatever their mode and measures the view as a square of the
        // smaller one.
        int imageWidth = MeasureSpec.getSize(widthMeasureSpec);
        int imageHeight = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(imageWidth,imageHeight);

        this.setMeasuredDimension(size, size);
        // Only the two text views' measured sizes are read back in onLayout; the other children
        // are laid out at sizes computed from the square.
        dialInside.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
        logoText.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
        nameText.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
        weekDial.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
		weekPointer.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
        powerDial.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
        minutePointer.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST));
        layoutView.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!registered) {
			registered = true;

			final IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);

			// Broadcasts are delivered on this view's handler.
			getContext().registerReceiver(timeReceiver, filter, null, getHandler());
		}

		// A fresh calendar picks up the current default time zone before the first update.
		calendar = Calendar.getInstance();
		updateTime();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (registered) {
			getContext().unregisterReceiver(timeReceiver);
			registered = false;
		}
	}

	public void setTimeZoneListener(TimeZoneListener timeZoneListener){
		this.timeZoneListener = timeZoneListener;
	}

	/**
	 * Dimming halves the alpha for the logo, the name, both small dials and their pointers, e.g.
	 * 0.8 becomes 0.4; the inner dial, inflated layout and second hand are left alone.
	 */
	public void setDimmedAlpha(boolean dimmed,float currentCoverAlpha){
		currentCoverAlpha = dimmed ? 0.5f * currentCoverAlpha : currentCoverAlpha;
		logoText.setAlpha(currentCoverAlpha);
		nameText.setAlpha(currentCoverAlpha);
		weekDial.setAlpha(currentCoverAlpha);
		weekPointer.setAlpha(currentCoverAlpha);
		powerDial.setAlpha(currentCoverAlpha);
		minutePointer.setAlpha(currentCoverAlpha);
	}

	/**
	 * The inner dial, inflated layout and second hand always take this alpha; the logo, name,
	 * small dials and pointers take it only when isBlackMetal is false.
	 */
	public void setFaceAlpha(float currentCoverAlpha,boolean isBlackMetal){
		dialInside.setAlpha(currentCoverAlpha);
		if(!isBlackMetal){
			logoText.setAlpha(currentCoverAlpha);
			nameText.setAlpha(currentCoverAlpha);
			weekDial.setAlpha(currentCoverAlpha);
			weekPointer.setAlpha(currentCoverAlpha);
			powerDial.setAlpha(currentCoverAlpha);
			minutePointer.setAlpha(currentCoverAlpha);
		}
		layoutView.setAlpha(currentCoverAlpha);
		secondHand.setAlpha(currentCoverAlpha);
	}

	/**
	 * Held in the package-private timeZoneListener field once set through setTimeZoneListener;
	 * onTimeTick returns a boolean.
	 */
	public interface TimeZoneListener {
		boolean onTimeTick();
	}
}

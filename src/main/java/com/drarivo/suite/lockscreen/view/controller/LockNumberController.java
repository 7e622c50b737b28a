/*
 * Shows a numeric password pad over the lock screen and checks each entry against the stored
 * password. show() inflates the layout once and adds it to the host container. hide() clears the
 * input, removes the view, and notifies both the dismissal and view listeners. On each entry the
 * pattern listener encodes the cells and compares them with the saved password in both the current
 * and legacy encodings. A match calls onProceed; a mismatch shakes the indicator and shows a retry
 * tip.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.ObserverRegistry;
import com.drarivo.ui.lockpattern.LockNumberIndicator;
import com.drarivo.ui.lockpattern.LockNumberUtils;
import com.drarivo.ui.lockpattern.LockNumberView;
import com.drarivo.ui.lockpattern.LockThemes;
import com.drarivo.ui.lockpattern.PatternCell;
import com.drarivo.ui.lockpattern.PatternDisplayListener;

import java.util.List;

public class LockNumberController extends DismissableController {

	private View lockView;
	private TextView tipsText;
	/**
	 * Package-private so that the helper listener classes can reach the pad and the indicator
	 * directly.
	 */
	LockNumberView numberView;
	LockNumberIndicator indicator;

	protected LockNumberController(LockScreenHost host, DismissListener listener) {
		super(host, listener);
	}

	/**
	 * Resets the pad, the indicator dots and the prompt text; the view must already be inflated.
	 */
	public void clearInput() {
		numberView.clearPattern();
		indicator.reset();
		tipsText.setText(getContext().getString(R.string.please_type_in_password));
	}

	@Override
	public void show() {
		ensureView();

		if (!isShowing()) {
			getContainer().addView(lockView, getLayoutParams());
			lockView.requestFocus();

			if (listener != null) {
				listener.onShown(lockView);
			}
		}
	}

	@Override
	public void hide() {
		// Input is cleared before removal, so the next show starts with an empty pad and the
		// default prompt.
		if (lockView != null && isShowing()) {
			clearInput();
			getContainer().removeView(lockView);
			notifyDismissed();
			if (listener != null) {
				listener.onHidden(lockView);
			}
		}
	}

	@Override
	public boolean isShowing() {
		return lockView != null && lockView.getParent() != null;
	}

	@Override
	public boolean onDispatch(ObserverRegistry registry, Bundle extras) {
		if (extras != null) {
			com.drarivo.suite.lockscreen.LockScreenController.ObserveType type =
				(com.drarivo.suite.lockscreen.LockScreenController.ObserveType) extras.getSerializable("extra_observe_type");
			if (type == com.drarivo.suite.lockscreen.LockScreenController.ObserveType.POWER_KEY_LONG_CLICK) {
				return true;
			}
		}
		return false;
	}

	private void ensureView() {
		// lockView is the guard: inflation and listener binding happen together, once.
		if (lockView == null) {
			inflateView();
			bindListeners();
		}
	}

	private void inflateView() {
		lockView = View.inflate(getContext(), R.layout.lock_number_view, null);
		tipsText = (TextView) lockView.findViewById(R.id.txt_tips);
		numberView = (LockNumberView) lockView.findViewById(R.id.lock_security_view);
		indicator = (LockNumberIndicator) lockView.findViewById(R.id.lock_number_indicator);
		numberView.setTypeface(com.drarivo.suite.lockscreen.utils.FontManager.getThinTypeface(getContext()));
		numberView.setTactileFeedbackEnabled(com.drarivo.suite.lockscreen.utils.LockerSettings.isTactileFeedbackEnabled());
		numberView.setThemeColors(LockThemes.getThemeColors(com.drarivo.suite.lockscreen.utils.LockerSettings
				.getLockCellColorNumber()));
	}

	private void bindListeners() {
		lockView.setFocusable(true);
		lockView.setFocusableInTouchMode(true);
		lockView.requestFocus();
		lockView.setOnKeyListener(new LockNumberKeyListener(this));
		lockView.addOnAttachStateChangeListener(new LockNumberAttachListener(this));
		lockView.setOnTouchListener(new LockNumberTouchListener(this));

		numberView.setOnActionButtonClickListener(new LockNumberActionListener(this));

		numberView.setOnPatternListener(new PatternDisplayListener() {

				@Override
				public void onPatternStart() {

				}

				@Override
				public <T extends PatternCell> void onCellsAdded(List<T> cells) {
					// Both encodings of the same cells are tried, so a password saved under either
					// one is accepted; the stored value must be non-null because equals is called
					// on it.
					String password = LockNumberUtils.encodePassword(cells);
					String validPassword = LockerSettings.getLockPatternPassword();

					if (validPassword.equals(password)
						|| validPassword.equals(LockNumberUtils.encodeLegacyPassword(cells))) {
						if (dismissListener != null) {
							dismissListener.onProceed();
						}
					} else {
						shakeIndicator();
						showTips(getContext().getString(R.string.password_wrong_retry));
					}
				}

				@Override
				public void onPatternEnd() {

				}

				@Override
				public <T extends PatternCell> void onCellsRemoved(List<T> cells) {
					// Adds an indicator dot in the last cell's color with alpha forced to 255,
					// e.g. 0x80FF0000 becomes 0xFFFF0000. An empty list adds nothing.
					if (cells.size() > 0) {
						PatternCell cell = cells.get(cells.size() - 1);
						int color = cell.getColor();
						color = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
						indicator.addIndicator(color);
					}
				}
			});
	}

	/**
	 * Shakes the indicator 5 dp sideways. CycleInterpolator(7) repeats the swing seven times
	 * within the animator's default duration. The pad is disabled while it runs, and at the end
	 * the indicator is cleared and input re-enabled.
	 */
	final void shakeIndicator() {
		int distance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext()
				.getResources().getDisplayMetrics());
		ObjectAnimator oa = ObjectAnimator.
			ofFloat(indicator, "translationX", 0, distance);
		oa.setInterpolator(new CycleInterpolator(7));
		oa.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
					numberView.setEnabled(false);
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					indicator.reset();
					numberView.setEnabled(true);
				}
			});
		oa.start();
	}

	/**
	 * Sets the tip and fades it in over 300 ms.
	 */
	void showTips(String text) {
		tipsText.setText(text);
		ViewAnimations.fadeIn(tipsText, 300, null);
	}
}

/*
 * A control panel backed by the rainbow fragment that can show a one-time tip inviting the user to
 * change the panel style. initContent adds the hidden tip only when a non-zero style is set and
 * the tip is not yet marked done. Scrolling past the wallpaper and third rows fades the tip in,
 * and hideTips fades it out. styleChosen is shared with the click listeners, and fadeAnimator lets
 * each fade see or cancel the other.
 */
package com.drarivo.suite.lockscreen.view.controlpanel.style;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.rainbowpanel.RainbowControlPanelFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelBaseView;

public class StylePanel extends ControlPanelBaseView {

	View tipsView;
	/**
	 * True once no tip is needed; bindListeners and hideTips do nothing while it is set.
	 */
	boolean styleChosen;

	public StylePanel(Context context) {
		super(context);
	}

	public StylePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StylePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initContent() {
		this.controller = RainbowControlPanelFragment.newInstance(LayoutInflater.from(getContext()), null);
		((RainbowControlPanelFragment) controller).setCallback(new StyleFragmentCallback(this));

		// Style 0 never gets the tip.
		if (AppSettings2.getControlPanelStyle() == 0) {
			styleChosen = true;
		} else {
			styleChosen = AppSettings2.isControlPanelChangeStyleTipsDone();
		}
		// 如果用户没有点击过样式设置页，就需要添加提示TIP
		if (!styleChosen) {
			// 添加TIP
			tipsView = View.inflate(getContext(), R.layout.keyguard_control_panel_view2_guide, null);
			TextView enterSettingsBtn = (TextView)tipsView.findViewById(R.id.change_style_tips_text);
			enterSettingsBtn.setText(Html.fromHtml(getContext().getString(R.string.settings_control_panel_tips_warn)));
			// Added transparent and gone; bindListeners reveals it later.
			tipsView.setAlpha(0);
			tipsView.setVisibility(View.GONE);
			enterSettingsBtn.setOnClickListener(new StyleTipsClickListener(this));
			((ViewGroup) tipsView.findViewById(R.id.change_style_tips_box)).setOnClickListener(new DismissTipsClickListener(this));
			addView(tipsView);
		}
	}

	@Override
	public void onScrolled(int offset, boolean isCalled) {
		if (isCalled) {
			float iconHeight = 1.0f * controller.getWallpaperRow();
			float f2Height = controller.getThirdRow();

			if (Math.abs(offset) >= iconHeight + f2Height) {
				float blur = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
				if (Math.abs(offset) >= iconHeight + f2Height + blur) {
					bottomView.dismissGuide();
				}
				bottomView.showGuide();
			} else {
				bottomView.hideGuide();
			}

			// The f2Height > 0 check keeps a zero third-row height from showing the tip as soon as
			// the wallpaper row is passed.
			if (Math.abs(offset) >= iconHeight + f2Height && f2Height > 0) {
				bindListeners();
			}

			if (Math.abs(offset) >= screenHeight) {
				fadeInCloseView();
			} else {
				fadeOutCloseView();
			}
		}
	}

	private ObjectAnimator fadeAnimator;

	private void bindListeners() {
		// 如果未设置过风格，显示风格Tips
		if (!styleChosen) {
			// A new fade starts only when none is running; an already opaque tip is just made
			// visible, otherwise it fades from 0 to 1 over 150 ms.
			if (tipsView != null && (fadeAnimator == null || !fadeAnimator.isRunning())) {
				if (tipsView != null && tipsView.getAlpha() >= 0.99f) {
					tipsView.setAlpha(1.0f);
					tipsView.setVisibility(View.VISIBLE);
				} else {
					fadeAnimator = ObjectAnimator.ofFloat(tipsView, "alpha", 0, 1);
					fadeAnimator.setDuration(150);
					fadeAnimator.start();
					tipsView.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	final void hideTips() {
		// 如果未选择过风格，需要隐藏Tips
		if (!styleChosen) {
			if (tipsView != null) {
				// A running fade-in is cancelled so the fade-out starts from the tip's current
				// alpha.
				if (fadeAnimator != null && fadeAnimator.isRunning()) {
					fadeAnimator.cancel();
				}
				if (tipsView != null && tipsView.getAlpha() <= 0.01f) {
					tipsView.setAlpha(0);
					tipsView.setVisibility(View.GONE);
				} else {
					fadeAnimator = ObjectAnimator.ofFloat(tipsView, "alpha", tipsView.getAlpha(), 0);
					fadeAnimator.setDuration(150);
					// Visibility stays as it is until FadeOutListener sets GONE at the animation's
					// end.
					fadeAnimator.addListener(new FadeOutListener(this));
					fadeAnimator.start();
				}
			}
		}
	}
}

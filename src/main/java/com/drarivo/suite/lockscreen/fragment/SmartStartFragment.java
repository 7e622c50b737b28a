/*
 * Builds the lock-screen smart-start page: a draggable grid of app shortcuts plus settings, layout
 * and wallpaper buttons. onInit fills appPackages from LockerSettings, keeping the installed
 * packages and the camera and dial keywords, and then appends an add tile. createView relies on
 * that list, adding one grid view per entry in order, so grid positions match list indexes for the
 * click and rearrange listeners. Every launch goes through launchIntent, which either hands the
 * intent to a password unlock screen or sends the host task back, starts the intent and unlocks.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.controller.BaseViewController;
import com.drarivo.suite.lockscreen.view.controller.LockScreenController;
import com.drarivo.ui.fragment.BaseFragment;
import com.drarivo.ui.draggablegridview.DraggableGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SmartStartFragment extends BaseFragment {
	DraggableGridView gridView;
	private ImageView layoutButton;

	private ImageView wallpaperButton;

	private ImageView settingButton;

	/**
	 * Must be set through setController before any click, since launchIntent, the listeners and
	 * UnlockCallbackImpl dereference it.
	 */
	BaseViewController controller;

	/**
	 * Created on the first launch that needs a password and reused after that; UnlockCallbackImpl
	 * hides it on dismissal.
	 */
	LockScreenController unlockController;

	Executor executor = Executors.newSingleThreadExecutor();

	public static SmartStartFragment newInstance() {
		SmartStartFragment fragment = new SmartStartFragment();
		return fragment;
	}

	public void setController(BaseViewController controller) {
		this.controller = controller;
	}

	@Override
	protected void onInit() {
		LogUtil.error("SmartStartMainPageFragment initData");
		// Uninstalled packages are dropped only from this list; they leave the saved settings when
		// a rearrange next saves appPackages.
		List<String> pkgs = LockerSettings.getSmartStartApps();
		for (int i = 0; i < pkgs.size(); i++) {
			if ("camera".equals(pkgs.get(i)) || "dial".equals(pkgs.get(i))
					|| PackageUtils.isAppInstalled(getHostContext(), pkgs.get(i))) {
				appPackages.add(pkgs.get(i));
			}
		}
		// The add tile is appended only when there are fewer than 11 entries. For example, 10 apps
		// give 11 tiles with add last, while 11 apps give 11 tiles and no add tile.
		if (appPackages.size() < 11) {
			appPackages.add("add");
		}
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.smart_start_main_page_fragment, null);
		layoutButton = (ImageView) view.findViewById(R.id.btn_layout);
		settingButton = (ImageView) view.findViewById(R.id.btn_setting);
		wallpaperButton = (ImageView) view.findViewById(R.id.btn_wallpaper);
		gridView = (DraggableGridView) view.findViewById(R.id.grid_view);
		addAppViews();
		return view;
	}

	/**
	 * Entry i backs grid child i. It holds package names or the keywords camera, dial and add.
	 */
	ArrayList<String> appPackages = new ArrayList<String>();

	@Override
	protected void bindListeners(View view) {
		settingButton.setOnClickListener(new OpenSettingsClickListener(this));
		layoutButton.setOnClickListener(new OpenLayoutSettingsClickListener(this));
		wallpaperButton.setOnClickListener(new OpenWallpaperSettingsClickListener(this));
		gridView.setOnItemClickListener(new AppItemClickListener(this));
		gridView.setOnClickListener(gridClickListener);
		view.setOnClickListener(gridClickListener);
		gridView.setOnRearrangeListener(new AppRearrangeListener(this));
		gridView.addOnAttachStateChangeListener(new GridAttachListener(this));
	}

	/**
	 * This is a field initialiser, so the listener exists before bindListeners attaches it to both
	 * the grid and the root view.
	 */
	View.OnClickListener gridClickListener = new ControllerClickListener(this);

	final void animateItemIn(final View v, int i, int all) {
		// The stagger is 50 ms for more than 6 items, 80 ms for 4 to 6 and 100 ms for up to 3.
		// With 8 items, the last one starts at 350 ms and ends at 710 ms.
		int interval = all > 6 ? 50 : all > 3 ? 80 : 100;
		v.setScaleX(0);
		v.setScaleY(0);
		final ValueAnimator a = ValueAnimator.ofFloat(0, 1);
		a.setDuration(360);
		a.setStartDelay(interval * i);
		a.setInterpolator(new OvershootInterpolator(2));
		a.addUpdateListener(new ScaleUpdateListener(this, v));
		a.start();
	}

	void launchIntent(final Intent intent) {
		// With a password, the page fades out and UnlockCallbackImpl holds the intent until
		// onProceed.
		if (LockPolicyUtils.isPasswordRequired()) {
			ViewAnimations.fadeOut(getContentView(), 260, null);
			if (unlockController == null) {
				unlockController = new LockScreenController(controller.getHost());
			}
			unlockController.setOptions(new UnlockCallbackImpl(this, intent));
			unlockController.show();
		} else {
			// Without a password, unlock runs even when startActivity throws, because launch
			// errors are swallowed.
			controller.getHost().getActivity().moveTaskToBack(false);
			try {
				getHostContext().startActivity(intent);
			} catch (Exception e) {
				// launch failures are ignored
			}
			controller.getHost().unlock();
		}
	}

	private void addAppViews() {
		for (int i = 0; i < appPackages.size(); i++) {
			View v = createAppView(appPackages.get(i));
			gridView.addView(v);
		}
	}

	private View createAppView(String pkg) {
		ViewGroup view = (ViewGroup) View.inflate(getHostContext(), R.layout.smart_start_app_item, null);
		ImageView img = (ImageView) view.findViewById(R.id.img_icon);
		if ("add".equals(pkg)) {
			img.setImageResource(R.drawable.shortcut_add_selector);
			gridView.setFixedView(view);
		} else if ("camera".equals(pkg)) {
			img.setImageResource(R.drawable.icon_camera);
		} else if ("dial".equals(pkg)) {
			img.setImageResource(R.drawable.icon_phone);
		} else {
			img.setImageDrawable(PackageUtils.getAppIcon(getHostContext(), pkg));
		}

		return view;
	}
}

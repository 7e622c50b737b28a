/*
 * Shows the splash screen. It requests subscribe tags when data is initialised, loads the splash
 * and blurred backgrounds from assets, and animates the top view into place. After the activity is
 * created, a post on topView measures how far the view's centre is from the screen centre. 500 ms
 * later, ScrollToCenterTask passes that offset to animateIn and also calls animateDesignBy. As a
 * result, the top view starts at the screen centre and slides to its laid-out position while
 * fading in.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvinex.common.requestcache.RequestCacheBuilder;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;

import retrofit.RestAdapter;

import java.io.IOException;
import java.io.InputStream;

public class SplashFragment extends BaseContentFragment {
	public static SplashFragment newInstance() {
		SplashFragment fragment = new SplashFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initData() {
		RestAdapter restAdapter = RestAdapterFactory.createRestAdapter(getActivity());
		// Subscribe tags are requested as soon as data is initialised, and the result goes to
		// SplashSubscribeTagsCallback.
		new RequestCacheBuilder().create(getActivity(), restAdapter, RestfulRequest.class).querySubscribeTags(
				new SplashSubscribeTagsCallback(this));
	}

	private View topView;
	private View contentBg;
	private View designByText;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.splash_fragment, null);
		topView = view.findViewById(R.id.top_view);
		ImageView imgBg = (ImageView) view.findViewById(R.id.img_bg);
		ImageView imgBlurBg = (ImageView) view.findViewById(R.id.img_blur_bg);
		designByText = view.findViewById(R.id.txt_design_by);
		// Starts half transparent so that animateDesignBy can raise it from 0.5 to 1.
		designByText.setAlpha(0.5f);
		try {
			AssetManager assets = getActivity().getAssets();
			DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
			// Screens wider than 720 pixels get the full blurred image and narrower ones get the
			// small one; both use the same splash image.
			if (metrics.widthPixels > 720) {
				imgBg.setImageBitmap(decodeAsset(assets, "images/bg_splash.jpg"));
				imgBlurBg.setImageBitmap(decodeAsset(assets, "images/wallpaper_blur.jpg"));
			} else {
				imgBg.setImageBitmap(decodeAsset(assets, "images/bg_splash.jpg"));
				imgBlurBg.setImageBitmap(decodeAsset(assets, "images/wallpaper_blur_small.jpg"));
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		contentBg = view.findViewById(R.id.content_bg);
		return view;
	}

	/**
	 * Closes the stream in finally even if decoding throws; decodeStream returns null instead of
	 * throwing on data it cannot decode.
	 */
	private static Bitmap decodeAsset(AssetManager assets, String name) throws IOException {
		InputStream in = assets.open(name);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	@Override
	protected void attachContent(View view) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
		// Posted to topView, so it runs once the view has been laid out and its top and height are known.
		topView.post(new Runnable() {
			@Override
			public void run() {
				// Screen centre minus topView's centre. For example, a 1920-pixel-high screen with
				// top 200 and height 400 gives 960 − 400 = 560, so the view starts 560 px lower.
				int deltaY = metrics.heightPixels / 2 - (topView.getTop() + topView.getHeight() / 2);
				handler.postDelayed(new ScrollToCenterTask(SplashFragment.this, deltaY), 500);
			}
		});
	}

	void animateIn(int deltaY) {
		ObjectAnimator bgAnim = ObjectAnimator.ofFloat(contentBg, "alpha", 0, 1);
		bgAnim.setDuration(1000);
		bgAnim.start();

		// Goes from deltaY to 0 over 2000 ms, fading from 0 to 1 at the same time.
		ObjectAnimator anim = ObjectAnimator.ofFloat(topView, "translationY", deltaY, 0);
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(topView, "alpha", 0, 1);
		AnimatorSet set = new AnimatorSet();
		set.playTogether(anim, alphaAnim);
		set.setDuration(2000);
		set.start();
	}

	final void animateDesignBy() {
		ObjectAnimator alpha = ObjectAnimator.ofFloat(designByText, "alpha", 0.5f, 1);
		alpha.setDuration(1000);
		// The 1000 ms delay puts the brightening in the second half of the 2000 ms slide.
		alpha.setStartDelay(1000);
		alpha.start();
	}
}

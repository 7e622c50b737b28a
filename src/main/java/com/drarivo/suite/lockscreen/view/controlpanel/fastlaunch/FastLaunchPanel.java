/*
 * Shows the control panel's quick-launch entries in an overlay and animates it as the panel
 * scrolls. preInit fills the entry list from saved settings, init inflates the overlay and builds
 * a SmartStartAdapter over contentBox with that list, and initBottomView sizes box to contentBox
 * after layout. onScrolled maps the scroll offset, measured against row heights from the
 * controller made in initContent, to the overlay's alpha, scale and translations and to guide and
 * close-view visibility.
 */
package com.drarivo.suite.lockscreen.view.controlpanel.fastlaunch;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.style.smartstart.SmartStartAdapter;
import com.drarivo.suite.lockscreen.adapter.style.PagedAdapter;
import com.drarivo.suite.lockscreen.fragment.foldpanel.FoldControlPanelFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.controlpanel.ControlPanelBaseView;

import java.util.LinkedList;
import java.util.List;

public class FastLaunchPanel extends ControlPanelBaseView {

	private Handler handler4 = new Handler();
	private PagedAdapter adapter;
	private RelativeLayout rootBox;
	/**
	 * Package-private so FastLaunchLayoutListener can set box to contentBox's height.
	 */
	LinearLayout box;
	LinearLayout contentBox;
	private RelativeLayout virtualView;

	private List<String> packages;
	public List getPackages() {
		if (packages == null) {
			packages = new LinkedList<String>();
		}
		return packages;
	}

	@Override
	protected void preInit() {
		super.preInit();
		// Cleared first so running this again rebuilds the list instead of appending to it.
		getPackages().clear();
		List<String> smartStartAppPackages = AppSettings2.getSmartStartAppList();
		// An entry is kept when it is the literal "camera" or "dial" or an installed package; any
		// other entry is dropped.
		for (int i=0; i<smartStartAppPackages.size(); i++) {
			String s = smartStartAppPackages.get(i);
			if ("camera".equals(s) || "dial".equals(s) || PackageUtils.isPackageInstalled(getContext(), s))
				getPackages().add(smartStartAppPackages.get(i));
		}
		// The "add" slot is appended only while fewer than 12 entries remain: 11 kept packages
		// give 12 entries, 12 give no slot.
		if (getPackages().size() < 12) {
			getPackages().add("add");
		}
	}


	public FastLaunchPanel(Context context) {
		super(context);
		init();
	}

	public FastLaunchPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FastLaunchPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@Override
	protected void init() {
		//初始化虚拟View
		View virtualView1 = View.inflate(getContext(), R.layout.keyguard_control_panel_virtual_view, null);
		virtualView = (RelativeLayout) virtualView1.findViewById(R.id.control_panel_fast_launch_virtual_view);
		rootBox = (RelativeLayout) virtualView1.findViewById(R.id.control_panel_fast_launch_virtual_root_box);
		// The overlay is visible but fully transparent until onScrolled raises its alpha.
		virtualView.setVisibility(View.VISIBLE);
		virtualView.setAlpha(0f);
		box = (LinearLayout) virtualView1.findViewById(R.id.control_panel_fast_launch_virtual_box);
		contentBox = (LinearLayout) virtualView1.findViewById(R.id.control_panel_fast_launch_virtual_content_box);

		//添加虚拟View
		addView(virtualView1);
		//构造Adapter
		adapter = new SmartStartAdapter(getContext(), contentBox, getPackages());
		adapter.buildLayout();
		super.init();
	}

	@Override
	protected void initBottomView() {
		super.initBottomView();
		// contentBox has no height until it is laid out, so box is resized by a listener after the
		// first layout pass.
		contentBox.getViewTreeObserver().addOnGlobalLayoutListener(new FastLaunchLayoutListener(this));
	}

	@Override
	protected void initContent() {
		// This controller supplies the row heights and the fast-launch count that onScrolled
		// reads.
		controller = FoldControlPanelFragment.newInstance(
				LayoutInflater.from(getContext()), null);
	}

	@Override
	public void onScrolled(int offset, boolean isCalled) {
		if(isCalled) {
			float boxHeight = 1.0f * controller.getWallpaperRow();
			float f1Height = 1.0f * controller.getFirstRow();
			float f3Height = controller.getThirdRow();
			float orgIconToTranslate = f1Height - f3Height;
			float translationRange;

			// 计算并设置 2/3列游标偏移,先计算中间画板,密度太大的设备需要放大移动距离补偿区域
			int fastLaunchCount = controller.getFastLaunchCount();
			// Starting shift of contentBox as a fraction of the icon travel, picked by density and
			// entry count; density 3.0 with 2 entries and a 100 px travel gives 70 px.
			if (DisplayUtils.getDensity(getContext()) >= 3.0f) {
				if (fastLaunchCount == 3) {
					translationRange = orgIconToTranslate * 0.82f;
				} else if (fastLaunchCount == 2) {
					translationRange = orgIconToTranslate * 0.70f;
				} else if (fastLaunchCount == 1) {
					translationRange = orgIconToTranslate * 0.2f;
				} else {
					translationRange = orgIconToTranslate * 0.78f;
				}
			} else {
				if (DisplayUtils.getDensity(getContext()) >= 2.75f) {
					if (fastLaunchCount == 3) {
						translationRange = orgIconToTranslate * 0.8f;
					} else if (fastLaunchCount == 2) {
						translationRange = orgIconToTranslate * 0.68f;
					}else if (fastLaunchCount == 1) {
						translationRange = orgIconToTranslate * 0.2f;
					} else {
						translationRange = orgIconToTranslate * 0.78f;
					}
				} else {
					if (DisplayUtils.getDensity(getContext()) >= 2.0f) {
						if (fastLaunchCount == 3) {
							translationRange = orgIconToTranslate * 0.79f;
						} else if (fastLaunchCount == 2) {
							translationRange = orgIconToTranslate * 0.66f;
						} else if (fastLaunchCount == 1) {
							translationRange = orgIconToTranslate * 0.22f;
						} else {
							translationRange = orgIconToTranslate * 0.78f;
						}
					} else {
						if (fastLaunchCount == 3) {
							translationRange = orgIconToTranslate * 0.76f;
						} else if (fastLaunchCount == 2) {
							translationRange = orgIconToTranslate * 0.64f;
						} else if (fastLaunchCount == 1) {
							translationRange = orgIconToTranslate * 0.22f;
						} else {
							translationRange = orgIconToTranslate * 0.78f;
						}
					}
				}
			}
			// Slack taken off the far threshold: 8 px with a single entry, otherwise 6.
			float range = fastLaunchCount == 1 ? 8 : 6;
			// Thresholds are tested from the farthest down, and abs makes the offset's sign
			// irrelevant; within range px of boxHeight + f1Height the overlay turns transparent
			// again.
			if(Math.abs(offset) >= (boxHeight + f1Height - range)) {
				virtualView.setVisibility(View.VISIBLE);
				virtualView.setAlpha(0f);
			} else if(Math.abs(offset) >= boxHeight) {
				box.setScaleX(0.95f);
				box.setScaleY(0.95f);
				virtualView.setVisibility(View.VISIBLE);
				virtualView.setAlpha(1f);
				// Progress through the first row, 0 at boxHeight; halfway gives 0.5 and a box
				// shift of 50 - 30 = 20.
				float translationY = (Math.abs(offset) - boxHeight) / f1Height;
				box.setTranslationY(50 - 60 * translationY);
				if (DisplayUtils.getDensity(getContext()) >= 4.0f) {
					rootBox.setTranslationY(-22 * translationY);
				} else if (DisplayUtils.getDensity(getContext()) >= 3.0f) {
					rootBox.setTranslationY(-20 * translationY);
				} else {
					// Screen width in dp: exactly 384 dp gets a -10 factor, other widths of at
					// least 360 dp at density 2 or more get -18, the rest get -6.
					float scale = (DisplayUtils.getScreenWidth(getContext()) / DisplayUtils.getDensity(getContext()));
					if (scale >= 360.0f && DisplayUtils.getDensity(getContext()) >= 2.0f) {
						if (scale == 384.0f) {
							rootBox.setTranslationY(-10 * translationY);
						}else {
							rootBox.setTranslationY(-18 * translationY);
						}
					} else {
						rootBox.setTranslationY(-6 * translationY);
					}
				}
				if(Math.abs(offset) >= boxHeight + f3Height) {
					// Past the third row, contentBox moves linearly from translationRange toward
					// zero and reaches it at boxHeight + f1Height.
					float translationIconY = (Math.abs(offset) - boxHeight - f3Height) / orgIconToTranslate;
					contentBox.setTranslationY(translationRange * (1 - translationIconY));

					// With several entries the box grows from 0.95 to full size only over the last
					// f3Height of that span; with one entry it grows along the whole icon travel.
					if(fastLaunchCount > 1) {
						if(Math.abs(offset) >= boxHeight + orgIconToTranslate) {
							float boxScale = (Math.abs(offset) - boxHeight - orgIconToTranslate) / f3Height;
							box.setScaleX(0.95f + 0.05f * boxScale);
							box.setScaleY(0.95f + 0.05f * boxScale);
						}
					} else {
						box.setScaleX(0.95f + 0.05f * translationIconY);
						box.setScaleY(0.95f + 0.05f * translationIconY);
					}
				} else {
					contentBox.setTranslationY(translationRange);
				}
			} else {
				// Before the first row is reached the overlay rests transparent, shrunk, 50 px
				// down, with contentBox at its starting shift.
				box.setScaleX(0.95f);
				box.setScaleY(0.95f);
				virtualView.setVisibility(View.VISIBLE);
				virtualView.setAlpha(0f);
				box.setTranslationY(50);
				contentBox.setTranslationY(translationRange);
			}

			if (Math.abs(offset) >= boxHeight + f3Height) {
				// The guide is shown past the third row and also dismissed once a further 10 dp is
				// scrolled.
				float blur = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
				if (Math.abs(offset) >= boxHeight + f3Height + blur) {
					bottomView.dismissGuide();
				}
				bottomView.showGuide();
			} else {
				bottomView.hideGuide();
			}

			if(Math.abs(offset) >= screenHeight) {
				fadeInCloseView();
			} else {
				fadeOutCloseView();
			}
		}
	}
}

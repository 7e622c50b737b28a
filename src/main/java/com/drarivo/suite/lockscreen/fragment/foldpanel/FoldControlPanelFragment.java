/*
 * Builds the foldable control panel: it inflates the layout, hides the row the unfold reveals,
 * fills the fast launch row with transparent touch targets, and registers listeners that measure
 * row heights and push them into touchListener. The helper classes in this package read and write
 * its package-private fields (moved, downPoint, the heights and the switch views) directly, so
 * they all share this state. onPanelStateChanged turns the scroll position into one-time analytics
 * events, visibility changes and a slide fraction for panelListener. registerLayoutListener needs
 * onViewInflated to have run first, since it dereferences iconBoxView and the two fold boxes.
 */
package com.drarivo.suite.lockscreen.fragment.foldpanel;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.style.smartstart.SmartStartAdapter;
import com.drarivo.suite.lockscreen.fragment.controlpanel.ControlPanelFragment;

public class FoldControlPanelFragment extends ControlPanelFragment {
    RelativeLayout foldFirstBox;
    private RelativeLayout foldSecondBox;

    Point downPoint = new Point();
    /**
     * Set by PanelTouchListener on each down and up; AppIconClickListener skips the launch while
     * it is true.
     */
    boolean moved;
    private int touchSlop;

    // The icon row measured for the row the unfold adds (the first row, laid out while the second
    // is gone and as tall as it), the views shown while unfolded and the icons faded in on unfold.
    View iconBoxView;
    /**
     * Taken from iconBoxView's first non-zero layout; the fold switches add it to and subtract it
     * from firstBoxHeight.
     */
    int iconBoxHeight;
    View unfoldSwitchView;
    View foldSwitchView;
    View fadeView1;
    View fadeView2;
    View fadeView3;

    public static FoldControlPanelFragment newInstance(LayoutInflater inflater, ViewGroup container) {
        FoldControlPanelFragment fragment = new FoldControlPanelFragment();
        fragment.inflate(inflater, container);
        return fragment;
    }

    @Override
    public void onPanelShown() {
        flashlightController = null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyguard_control_panel_view;
    }

    @Override
    protected void onViewInflated(View view) {
        // The fastLaunchAdapter has to be built here because loadFastLaunchApps reads its column count.
        fastLaunchAdapter = new SmartStartAdapter(getContext(), fastLaunchContentBox, fastLaunchApps);
        fastLaunchAdapter.buildLayout();

        // iconBoxView and unfoldSwitchView alias rows the superclass created, so hiding
        // unfoldSwitchView below hides secondRow itself.
        iconBoxView = firstRow;
        unfoldSwitchView = secondRow;
        // foldSwitchView and foldSecondBox come from the same id, so they are one view; when the
        // unfold listener shows foldSwitchView, the fold click target appears.
        foldSwitchView = view.findViewById(R.id.control_panel_fold_second_box);
        fadeView1 = bluetoothBox;
        fadeView2 = gpsBox;
        fadeView3 = silentBox;

        unfoldSwitchView.setVisibility(View.GONE);
        foldSwitchView.setVisibility(View.GONE);

        foldFirstBox = (RelativeLayout) view.findViewById(R.id.control_panel_fold_first_box);
        foldFirstBox.setVisibility(View.VISIBLE);
        foldSecondBox = (RelativeLayout) view.findViewById(R.id.control_panel_fold_second_box);
        foldSecondBox.setVisibility(View.GONE);

        loadFastLaunchApps();
    }

    // Fills the fast launch row with one transparent touch target per column.
    private void loadFastLaunchApps() {
        touchSlop = ViewConfiguration.get(getContext().getApplicationContext()).getScaledTouchSlop();

        moved = false;
        // Clearing first keeps a repeated call from stacking targets, and resetting moved keeps an
        // old drag from blocking the first click.
        fastLaunchClickBox.removeAllViews();

        // Each target is as tall as one icon plus its vertical spacing, e.g. 48 + 12 = 60 px.
        int size = getContext().getResources().getDimensionPixelOffset(R.dimen
                .control_panel_smart_start_app_icon_width2) +
                getContext().getResources().getDimensionPixelOffset(R.dimen
                        .control_panel_smart_start_vertical_spacing2);

        int columnCount = fastLaunchAdapter.getColumnCount();

        for(int i = 0; i < columnCount; i ++) {
            View child = new View(getContext());
            // Columns past the end of the app list get a null id, e.g. 4 columns and 2 apps leave
            // columns 2 and 3 as targets that do nothing.
            String appID = fastLaunchApps.size() > i ? fastLaunchApps.get(i) : null;
            // Each target gets its own touch listener, but all of them write the same moved and
            // downPoint fields.
            child.setOnTouchListener(new PanelTouchListener(this));
            child.setOnClickListener(new AppIconClickListener(this, appID));
            // Width 0 with weight 1 splits the row evenly between the columns.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size);
            lp.weight = 1.0f;
            fastLaunchClickBox.addView(child, lp);
        }
    }

    /**
     * A move on either axis counts: with a slop of 16, down (10,10) and up (30,12) give dx 20 >
     * 16, so the click is dropped.
     */
    boolean isMoved(Point downPoint, Point upPoint) {
        return Math.abs(downPoint.x - upPoint.x) > touchSlop || Math.abs(downPoint.y - upPoint.y) > touchSlop;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void registerLayoutListener() {
        super.registerLayoutListener();

        firstRow.getViewTreeObserver().addOnGlobalLayoutListener(new FirstBoxLayoutListener(this));
        secondRow.getViewTreeObserver().addOnGlobalLayoutListener(new SecondBoxLayoutListener(this));
        iconBoxView.getViewTreeObserver().addOnGlobalLayoutListener(new IconBoxLayoutListener(this));

        // Only the visible switch can be clicked, and each listener hides its own box and shows
        // the other, so iconBoxHeight is added and subtracted in alternation.
        foldFirstBox.setOnClickListener(new FoldSwitchUnfoldListener(this));
        foldSecondBox.setOnClickListener(new FoldSwitchFoldListener(this));
    }

    @Override
    public void onPanelStateChanged(int state, boolean infiniteState) {
        // Each flag limits its event to one report while it stays set, e.g. with firstBoxHeight
        // 300 and partOpenOffset 120, opening is reported when |state| first reaches 420.
        if(!openReported && Math.abs(state) >= firstBoxHeight + partOpenOffset) {
            openReported = true;
            MobclickAgent.onEvent(getContext(), "ControlPanelOpened");
            showWallpaperRandomTip();
        }

        if(!closedReported && Math.abs(state) == 0) {
            closedReported = true;
            MobclickAgent.onEvent(getContext(), "ControlPanelClosed");
            dismissWallpaperRandomTip();
        }

        // Smart start counts as opened at the full height, e.g. 300 + 500 = 800.
        if(!smartStartReported && (Math.abs(state) >= (firstBoxHeight + secondBoxHeight))) {
            smartStartReported = true;
            MobclickAgent.onEvent(getContext(), "ControlPanelSmartStartOpened");
        }

        // The reports above run on every call; the visibility and slide updates below run only
        // when infiniteState is true.
        if(infiniteState) {
            float gap;

            int appCount = getFastLaunchCount();

            if(appCount == 1) {
                gap = 8;
            } else {
                gap = 6;
            }

            // With heights 300 and 500 the shadow shows from |state| 794, or from 792 when there
            // is only one app.
            if(Math.abs(state) >= (firstBoxHeight + secondBoxHeight) - gap) {
                shadowBottomBox.setVisibility(View.VISIBLE);
            } else {
                shadowBottomBox.setVisibility(View.INVISIBLE);
            }

            // The click targets are shown only while the panel rests at exactly the part-open
            // position (420 in the example) and are gone at every other position.
            if(Math.abs(state) == (firstBoxHeight + partOpenOffset)) {
                fastLaunchClickBox.setVisibility(View.VISIBLE);
            } else {
                fastLaunchClickBox.setVisibility(View.GONE);
            }

            // Past the full height the wallpaper text keeps its last visibility; it is hidden at
            // exactly full height and shown below it.
            if(Math.abs(state) <= firstBoxHeight + secondBoxHeight) {
                if(Math.abs(state) < (firstBoxHeight + secondBoxHeight)) {
                    wallpaperText.setVisibility(View.VISIBLE);
                } else {
                    wallpaperText.setVisibility(View.GONE);
                }
            }

            if(panelListener != null) {
                // The fraction is |state| over the full height, e.g. 400 / 800 = 0.5.
                panelListener.onSlide((1.0f * Math.abs(state)) / (float)(firstBoxHeight + secondBoxHeight));
            }
        }
    }
}

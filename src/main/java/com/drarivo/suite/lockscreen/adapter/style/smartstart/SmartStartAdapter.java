/*
 * Builds a grid of quick-launch icons directly inside a given container rather than through a list
 * adapter. Each "page" is one horizontal row of four cells filled from appIds in order, with the
 * last row topped up by empty cells. Three fixed ids, "add", "camera" and "dial", get built-in
 * images and ROM-dependent padding; any other id is treated as an app whose icon PackageUtils
 * supplies. Taps go through AppItemClickListener to the listener set on PagedAdapter.
 */
package com.drarivo.suite.lockscreen.adapter.style.smartstart;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.style.PagedAdapter;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.ui.TouchAreaUtil;

import java.util.List;

public class SmartStartAdapter extends PagedAdapter {

    private int columns = 4;
    private Context context;
    private ViewGroup container;
    private List<String> appIds;
    /**
     * Stays 0 unless the ROM check matches, and is applied only to the built-in icons.
     */
    private int iconPadding;

    public SmartStartAdapter(Context context, ViewGroup container, List<String> appIds) {
        this.context = context;
        this.appIds = appIds;
        this.container = container;

        if (RomChecker.isMeizu()) {
            iconPadding =  (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()));
        } else if (RomChecker.isMiui(context)) {
            iconPadding =  (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics()));
        }
    }

    @Override
    public int getColumnCount() {
        return columns;
    }

    @Override
    public int getPageCount() {
        // One row per four ids, rounded up, e.g. 6 ids give ceil(1.5) = 2 rows and an empty list
        // gives 0.
        return (int) Math.ceil(appIds.size() * 1.0 / columns);
    }

    @Override
    public int getRowHeight() {
        // Sum of the top padding, the icon size and 60% of the vertical spacing; buildLayout
        // itself sizes each row as icon size plus the full spacing.
        int rowHeight = 0;
        rowHeight += context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_paddingTop);
        rowHeight += context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_app_icon_width);
        rowHeight += (int) (context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_vertical_spacing) * 0.6f);
        return rowHeight;
    }

    @Override
    public void buildLayout() {
        // Clearing first means calling this again replaces the grid instead of adding a second
        // one.
        container.removeAllViews();
        int pageCount = getPageCount();
        int rowHeight = context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_app_icon_width)
                + context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_vertical_spacing);
        for (int i = 0; i < pageCount; i++) {
            LinearLayout horizontalLayout = new LinearLayout(context);
            horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < columns; j++) {
                // The id for row i, column j is at i * columns + j; with 6 ids, row 1 holds ids 4
                // and 5 followed by two empty cells.
                if(appIds.size() > i * columns + j){
                    horizontalLayout.addView(createAppView(i, appIds.get(i * columns + j)));
                } else{
                    horizontalLayout.addView(createEmptyCell());
                }
            }
            container.addView(horizontalLayout);
        }
    }

    /**
     * The row index i is needed only to pick out the first row for the larger touch area.
     */
    public View createAppView(int i, final String appId) {
        RelativeLayout v = (RelativeLayout) View.inflate(context, R.layout.control_panel_smart_start_app_item, null);
        ImageView icon = (ImageView) v.findViewById(R.id.img_icon);
        int realItemWidth = context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_app_icon_width);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
        // The three fixed ids use bundled images and the ROM padding; the "add" image is centred
        // without scaling, while the others are scaled to fit.
        if ("add".equals(appId)) {
            params.width = realItemWidth;
            params.height = realItemWidth;
            icon.setScaleType(ImageView.ScaleType.CENTER);
            icon.setImageResource(R.drawable.faststart_add);
            icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        } else if ("camera".equals(appId)) {
            params.width = realItemWidth;
            params.height = realItemWidth;
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setImageResource(R.drawable.faststart_camera_selector);
            icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        } else if ("dial".equals(appId)) {
            params.width = realItemWidth;
            params.height = realItemWidth;
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setImageResource(R.drawable.faststart_phone_selector);
            icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        } else {
            params.width = realItemWidth;
            params.height = realItemWidth;
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setImageDrawable(PackageUtils.getAppIcon(context, appId));
            icon.setPadding(0, 0, 0, 0);
        }

        // Enlarge the touch area of icons in the first row
        if(i == 0){
            // The amount added matches the top padding that getRowHeight puts above the first row.
            final int extraTouch = context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_paddingTop);
            TouchAreaUtil.expandTouchArea(icon, extraTouch, 0, 0, 0);
        }

        icon.setOnClickListener(new AppItemClickListener(this, appId));

        int itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_app_icon_width)
                + context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_vertical_spacing);
        // Width 0 with weight 1 splits the row width evenly among the four cells.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, itemHeight);

        lp.weight = 1.0f;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        v.setLayoutParams(lp);
        return v;
    }

    /**
     * Filler for unused slots in the last row; its weight of 1 keeps real icons the same width as
     * in full rows.
     */
    public LinearLayout createEmptyCell() {
        LinearLayout appItemLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1.0f;
        appItemLayout.setLayoutParams(lp);
        return appItemLayout;
    }
}

/*
 * Lays out quick-launch icons as a grid inside the given container. buildLayout makes one
 * horizontal row per group of items and fills each cell through createItemView, or with a blank
 * spacer from createEmptyView. On wide screens, rows after the second are hidden, and the last
 * cell of the second row becomes a more button. That button's FoldClickListener reveals the hidden
 * row. Icon taps go through AppClickListener. The listeners share the package-level fields
 * foldedRow, moreButton and foldListener with the adapter.
 */
package com.drarivo.suite.lockscreen.adapter.style.smartstart2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.style.PagedAdapter;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.ui.TouchAreaUtil;
import com.garvinex.suite.utils.device.DisplayUtils;
import com.garvinex.suite.utils.device.RomChecker;

import java.util.List;

public class SmartStartAdapter extends PagedAdapter {

    /**
     * Cells per row, never changed here. It drives both the row count and each cell's item
     * position.
     */
    private int columns = 4;
    private Context context;
    private List<String> items;
    /**
     * Icon inset in pixels: 4 dp on Meizu, 3 dp on MIUI, and otherwise 0 because it is never
     * assigned.
     */
    private int padding;
    private ViewGroup container;

    /**
     * Set by buildLayout to a hidden row. FoldClickListener makes it visible and
     * FoldAnimatorListener fades it.
     */
    ViewGroup foldedRow;
    /**
     * Set by createItemView when a cell becomes the more button. FoldClickListener hides it after
     * a tap.
     */
    ImageView moreButton;

    public SmartStartAdapter(Context context, ViewGroup container, List<String> items) {
        this.context = context;
        this.items = items;
        this.container = container;

        if (RomChecker.isMeizu()) {
            padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        } else if(RomChecker.isMiui(context)) {
            // The dp value is converted to pixels and truncated. For example, 3 dp at density 2.75
            // gives 8.25, which becomes 8.
            padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
        }
    }

    @Override
    public int getColumnCount() {
        return columns;
    }

    @Override
    public int getPageCount() {
        // Counts rows, rounding up. For example, 9 items over 4 columns gives ceil(2.25) = 3, and
        // an empty list gives 0.
        return (int) Math.ceil(items.size() * 1.0 / columns);
    }

    @Override
    public int getRowHeight() {
        // Top padding counted twice plus the square icon's width.
        return context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_paddingTop) * 2 +
                context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_app_icon_width2);
    }

    @Override
    public int getExtraPadding() {
        // Top padding counted once plus the icon width.
        return context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_paddingTop) +
                context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_app_icon_width2);
    }

    private boolean isLargeScreen() {
        // A quotient of exactly 360 counts as large, e.g. 1080 px at density 3.
        return DisplayUtils.getScreenWidth(context) / DisplayUtils.getDensity(context) >= 360;
    }

    @Override
    public void buildLayout() {
        // Clearing first stops repeated calls from stacking duplicate rows. foldedRow and
        // moreButton are not reset here.
        container.removeAllViews();
        int rows = getPageCount();

        boolean isLargeScreen = isLargeScreen();

        // Each row is as tall as an icon plus this spacing, matching the cell height that
        // createItemView sets.
        int extra = context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_vertical_spacing2);
        int app_icon_width = context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_app_icon_width2);
        for (int i = 0; i < rows; i++) {
            LinearLayout row = new LinearLayout(context);
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    app_icon_width + extra
            );
            rowLayoutParams.gravity = Gravity.BOTTOM;
            row.setLayoutParams(rowLayoutParams);
            row.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < columns; j++) {
                // Items are placed row by row, so row 1 column 2 holds item 2 + 1*4 = 6.
                int position = j + i * columns;
                if (items.size() > position) {
                    row.addView(createItemView(i, j, items.get(position), rows, isLargeScreen));
                } else {
                    // Past the end of the list, blank weighted cells keep the remaining icons as
                    // wide as those in full rows.
                    row.addView(createEmptyView());
                }
            }

            // 宽屏时从第三行开始的所有行都折叠起来
            if (i >= 2 && isLargeScreen) {
                // Each hidden row overwrites foldedRow, so after the loop it refers to the last
                // one. With 4 rows on a wide screen, rows 2 and 3 are hidden and foldedRow is row
                // 3.
                foldedRow = row;
                row.setVisibility(View.GONE);
            } else {
                row.setVisibility(View.VISIBLE);
            }

            container.addView(row);
        }
    }

    /**
     * Inflates one cell and picks its icon from the item string. The exact names "add", "camera"
     * and "dial" use bundled drawables; anything else gets its drawable from
     * PackageUtils.getAppIcon. The icon is sized square and tap handling is wired up.
     */
    public View createItemView(int row, int column, String item, int pageCount,
                               boolean isLargeScreen) {

        RelativeLayout appLayout = (RelativeLayout) View.inflate(context,
                R.layout.control_panel_smart_start_app_item2, null);
        final ImageView appIcon = (ImageView) appLayout.findViewById(R.id.img_icon);

        int app_icon_width = context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_app_icon_width2);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)appIcon.getLayoutParams();
        if ("add".equals(item)) {
            lp.width = app_icon_width;
            lp.height = app_icon_width;

            // CENTER scaling shows the add drawable at its own size instead of stretching it like
            // the others.
            appIcon.setScaleType(ImageView.ScaleType.CENTER);
            appIcon.setImageResource(R.drawable.fast_add_selector2);
            appIcon.setPadding(padding, padding, padding, padding);
        } else if ("camera".equals(item)) {
            lp.width = app_icon_width;
            lp.height = app_icon_width;

            appIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            appIcon.setImageResource(R.drawable.faststart_camera_selector);
            appIcon.setPadding(padding, padding, padding, padding);
        } else if ("dial".equals(item)) {
            lp.width = app_icon_width;
            lp.height = app_icon_width;

            appIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            appIcon.setImageResource(R.drawable.faststart_phone_selector);
            appIcon.setPadding(padding, padding, padding, padding);
        } else {
            lp.width = app_icon_width;
            lp.height = app_icon_width;

            appIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Drawable drawable = PackageUtils.getAppIcon(context, item);
            appIcon.setImageDrawable(drawable);
            appIcon.setPadding(0, 0, 0, 0);
        }

        // Only first-row icons call expandTouchArea, with the top padding as the first amount and
        // 0 for the rest.
        if (row == 0) {
            TouchAreaUtil.expandTouchArea(appIcon, context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_paddingTop), 0, 0, 0);
        }

        // Each icon passes its own item string to the adapter's listener when tapped.
        appIcon.setOnClickListener(new AppClickListener(this, item));

        // fold/unfold button
        if (pageCount > 2 && isLargeScreen && row == 1 && column == columns - 1) {
            // Only the last cell of the second row becomes the more button, and only on a wide
            // screen with more than two rows. For example, 9 items give 3 rows, so item 7's icon
            // is hidden behind the button until FoldClickListener shows it again.
            moreButton = (ImageView)appLayout.findViewById(R.id.more_apps);

            lp.width = app_icon_width;
            lp.height = app_icon_width;

            moreButton.setScaleType(ImageView.ScaleType.CENTER);
            moreButton.setImageResource(R.drawable.icon_more_selector);
            moreButton.setVisibility(View.VISIBLE);

            appIcon.setVisibility(View.GONE);

            // Records an analytics event each time the more button is built.
            MobclickAgent.onEvent(context, "ControlPanelRainbowSmartStartFoldDisplay");
            // The listener receives this cell's hidden icon so it can show it when the rows
            // unfold.
            moreButton.setOnClickListener(new FoldClickListener(this, appIcon));
        }

        // Runs for every item after the branches above, so app icons end with the same inset as
        // the built-in ones.
        appIcon.setPadding(padding, padding, padding, padding);

        int extra = context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_vertical_spacing2);
        int icon_width = context.getResources().getDimensionPixelOffset(R.dimen.control_panel_smart_start_app_icon_width2);
        LinearLayout.LayoutParams lap = new LinearLayout.LayoutParams(
                0,
                icon_width + extra
        );
        // Zero width with weight 1 splits the row width equally among the cells.
        lap.weight = 1.0f;
        lap.gravity = Gravity.CENTER_HORIZONTAL;

        appLayout.setLayoutParams(lap);

        return appLayout;
    }

    public LinearLayout createEmptyView() {
        // A blank cell with the same zero width and weight 1 as item cells, so it takes an equal
        // share of the row.
        LinearLayout frameLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lap = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        lap.weight = 1.0f;
        frameLayout.setLayoutParams(lap);
        return frameLayout;
    }

    public interface FoldListener {
        public void onFold();
    }
    /**
     * Called by FoldClickListener after the folded row is shown. It may stay null.
     */
    FoldListener foldListener;

    public void setListener(FoldListener listener) {
        this.foldListener = listener;
    }
}

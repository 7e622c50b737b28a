/*
 * Edits the ordered list of quick-start entries, each an installed package name or the keyword
 * "camera" or "dial". loadApps filters the stored list into apps and appends an "add" placeholder
 * while there are fewer than 12 entries. addItemViews builds one tagged grid item per entry, and
 * the listener classes handle taps, long presses, dragging and removal. onPause writes apps, minus
 * the placeholder, back to AppSettings2. When the screen is started with extra_add, the app
 * selection screen opens first, and finishing returns to SettingsActivity.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.ui.draggablegridview.DraggableGridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class SettingSmartStartAppsActivity extends AbsActionBarActivity {

    DraggableGridView gridView;
    /**
     * Entries in grid order; the last one may be the "add" placeholder, which is never stored.
     */
    ArrayList<String> apps = new ArrayList<>();
    private boolean extraAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selection screen opens at once, and its OK result reloads the list in
        // onActivityResult.
        extraAdd = getIntent().getBooleanExtra("extra_add", false);
        if (extraAdd) {
            Intent intent = new Intent(getActivity(), SelectAppsActivity.class);
            intent.putExtra("extra_mode", SelectAppsActivity.SelectMode.SMART_START_APP);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    protected void initViews() {
        // Only loads the list; initData builds the views from apps, so this has to run first.
        loadApps();
    }

    private void loadApps() {
        apps.clear();
        List<String> appList =AppSettings2.getSmartStartAppList();

        // remove uninstalled apps. except camera, dial
        for (int i = 0; i < appList.size(); i++) {
            if ("camera".equals(appList.get(i))
                    || "dial".equals(appList.get(i))
                    || PackageUtils.isPackageInstalled(getActivity(), appList.get(i))) {
                apps.add(appList.get(i));
            }
        }

        // Example: 11 entries give 12 items including the placeholder, while 12 entries get no add
        // item.
        if (apps.size() < 12) {
            apps.add("add");
        }
    }

    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.other_status_bar_color));
        }

        setContentView(R.layout.setting_smart_start_apps_activity);
        setTitleRes(R.string.smart_start);
        setTopShadowVisibility(View.GONE);
        gridView = (DraggableGridView) findViewById(R.id.grid_view);
        gridView.setColCount(4);
        addItemViews();
    }

    private void refreshItems() {
        gridView.removeAllViews();
        addItemViews();
    }

    @Override
    protected void initListeners() {
        ((View)gridView.getParent()).setOnClickListener(new SmartStartAddClickListener(this));
        gridView.setOnClickListener(new SmartStartAppsClickListener(this));
        gridView.setOnLongClickListener(new SmartStartAppsLongClickListener(this));
        gridView.setOnItemClickListener(new SmartStartAppItemClickListener(this));
        gridView.setOnRearrangeListener(new SmartStartAppsDragListener(this));
    }

    void setEditMode(boolean editMode) {
        // Each child's tag is the AppTag set in createItemView; the placeholder's delete button is
        // left as it is.
        int childCount = gridView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = gridView.getChildAt(index);
            AppTag tag = (AppTag) child.getTag();
            if (!"add".equals(tag.packageName)) {
                tag.deleteButton.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
            }
        }

        gridView.setEditMode(editMode);
    }

    private void addItemViews() {
        for (int index = 0; index < apps.size(); index++) {
            gridView.addView(createItemView(apps.get(index)));
        }
    }

    View createItemView(final String packageName) {
        ViewGroup appContainer = (ViewGroup) View.inflate(getActivity(), R.layout.smart_start_app_item, null);
        AppTag tag = new AppTag();
        tag.packageName = packageName;
        tag.deleteButton = (ImageView) appContainer.findViewById(R.id.img_del);
        tag.iconView = (ImageView) appContainer.findViewById(R.id.img_icon);

        tag.deleteButton.setOnClickListener(new SmartStartRemoveAppClickListener(this, packageName));

        int paddingSize = 0;
        ImageView iconView = tag.iconView;

        // Bundled drawables get 4 dp padding on Meizu, 3 dp on MIUI and none elsewhere; installed
        // app icons always get none.
        if (RomChecker.isMeizu()) {
            paddingSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 4,
                    getResources().getDisplayMetrics());
        } else if (RomChecker.isMiui(getActivity())) {
            paddingSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 3,
                    getResources().getDisplayMetrics());
        }
        if ("add".equals(packageName)) {
            iconView.setImageResource(R.drawable.shortcut_add_selector);
            iconView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            // Tells the grid which child is the add item.
            gridView.setAddView(appContainer);
        } else if ("camera".equals(packageName)) {
            iconView.setImageResource(R.drawable.faststart_camera_selector);
            iconView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        } else if ("dial".equals(packageName)) {
            iconView.setImageResource(R.drawable.faststart_phone_selector);
            iconView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        } else {
            iconView.setImageDrawable(PackageUtils.getAppIcon(getActivity(), packageName));
            iconView.setPadding(0, 0, 0, 0);
        }

        // setEditMode reads this tag back to reach the delete button.
        appContainer.setTag(tag);
        return appContainer;
    }

    @Override
    public void finish() {
        // A screen opened with extra_add goes back to SettingsActivity with a slide animation.
        if (extraAdd) {
            startActivity(new Intent(this, SettingsActivity.class));
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Strips a trailing placeholder so that only real entries are stored.
        if ("add".equals(this.apps.get(this.apps.size() - 1))) {
            AppSettings2.setSmartStartApps(this.apps.subList(0, this.apps.size() - 1));
        } else {
            AppSettings2.setSmartStartApps(this.apps);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The list is reloaded before refreshItems because the views are rebuilt from apps;
            // any OK result triggers this, whatever the request code.
            loadApps();
            reportWeeklyApps();
            refreshItems();
        }
    }

    private void reportWeeklyApps() {
        // Adds seven days to the stored upload time. Once now is past that (stored on the 1st,
        // checked after the 8th), the current list is put in a map and the stored time moves to
        // now, which restarts the week.
        Calendar calendar = AppSettings2.getUploadSmartStartAppDataTime();
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        Calendar now = Calendar.getInstance();
        if (now.after(calendar)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("apps", AppSettings2.getSmartStartApps());
            AppSettings2.setUploadSmartStartAppDataTime(System.currentTimeMillis());
        }
    }

    /**
     * Per-item tag linking a grid child to its entry and its icon and delete views.
     */
    static class AppTag {
        String packageName;
        ImageView deleteButton;
        ImageView iconView;
    }
}

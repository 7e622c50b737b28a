/*
 * Lets the user tick apps for one of three modes (notify, smart start, booster), chosen by the
 * "extra_mode" intent extra, with NOTIFY_APP as the fallback. initViews builds the adapter over
 * groupTitles and groupApps, then starts loading on a single-thread executor behind a loading
 * dialog. The load method for the mode reads the saved package list, loads the apps, checks the
 * saved ones, builds groupedApps and hands a runnable to runOnUiThread. initViews must run before
 * initData, which attaches that adapter to the list, and before initListeners. onPause writes
 * selectedPackages back to the setting that matches the mode.
 */
package com.drarivo.suite.lockscreen.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.garvinex.suite.utils.dialog.LoadingDialog;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.SelectAppsAdapter;
import com.drarivo.suite.lockscreen.model.AppInfo;
import com.drarivo.suite.lockscreen.utils.AppIndexUtils;
import com.drarivo.suite.lockscreen.utils.AppLoader;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.ui.indexscroller.IndexScroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectAppsActivity extends AbsActionBarActivity {

    ExpandableListView listView;

    IndexScroller indexScroller;

    SelectAppsAdapter adapter;

    /**
     * Package names selected in the current mode; assigned by the load method and saved as is in
     * onPause.
     */
    List<String> selectedPackages;

    SelectMode mode;

    /**
     * Group titles, paired by index with the app lists in groupApps; both list objects are passed
     * to the adapter's constructor in initViews.
     */
    List<String> groupTitles = new ArrayList<String>();

    List<List<AppInfo>> groupApps = new ArrayList<List<AppInfo>>();

    LoadingDialog loadingDialog;

    /**
     * Result of the latest load: each group title mapped to its apps, built by
     * AppIndexUtils.groupByInitial from the preset group and the full app list.
     */
    LinkedHashMap<String, List<AppInfo>> groupedApps;
    /**
     * A single worker thread, so queued load tasks run one after another; it is shut down in
     * onDestroy.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    public enum SelectMode{
        NOTIFY_APP,
        SMART_START_APP,
        BOOSTER
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(){
        mode = (SelectMode) getIntent().getSerializableExtra("extra_mode");
        // Without the extra, the screen acts as the notify-app picker.
        if(mode == null){
            mode = SelectMode.NOTIFY_APP;
        }
        adapter = new SelectAppsAdapter(getActivity(), groupTitles, groupApps);
        loadAppsInBackground();
    }

    @Override
    protected void initData(){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.other_status_bar_color));
        }

        setContentView(R.layout.settings_notify_app_activity);
        setTitleRes(R.string.select_apps);
        setTopShadowVisibility(View.GONE);
        indexScroller = (IndexScroller) findViewById(R.id.index_scroller);
        listView = (ExpandableListView) findViewById(R.id.list_view);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.addFooterView(createFooterView());
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        listView.setOnGroupClickListener(new SelectAppsGroupClickListener(this));
        adapter.setOnAppClickListener(new AppSelectionListener(this));
    }

    private void loadAppsInBackground(){
        // The dialog is shown before the task is queued, so it is already up while the load runs.
        loadingDialog = LoadingDialog.show(this, "", R.anim.anim_loading, true, null);

        executor.execute(new SelectAppsModeRunnable(this));

    }

    final void loadNotifyApps(){
        // Copied into a new ArrayList, so the screen edits its own list until onPause saves it.
        selectedPackages = new ArrayList<String>(AppSettings2.getNotifyApps());

        // The default_apps array goes to the loader and, in the loop below, picks out the preset
        // group.
        List<String> defaultPackages = Arrays.asList(getActivity().getResources().getStringArray(R.array.default_apps));
        List<AppInfo> allApps = AppLoader.loadAppsByPackages(getActivity(), defaultPackages);
        AppInfo LockerApp = null;
        List<AppInfo> romApps = new ArrayList<AppInfo>();
        // One pass does three things: it remembers this app's own entry, collects entries whose
        // package is a default into romApps, and checks those already saved. romApps holds the
        // same AppInfo objects as allApps, so a check set here shows in both.
        for(int i = 0; i < allApps.size(); i++){
            AppInfo appInfo = allApps.get(i);
            if(appInfo.getPackageName().equals(getActivity().getPackageName())){
                LockerApp = appInfo;
            }

            if(defaultPackages.contains(appInfo.getPackageName())){
                romApps.add(appInfo);
            }
            if(selectedPackages.contains(appInfo.getPackageName())){
                appInfo.setChecked(true);
            }
        }
        // Drops this app's own entry from the full list; if it is also a default, it stays in
        // romApps.
        allApps.remove(LockerApp);

        Collections.sort(romApps, new SelectAppsComparator(this));

        // A LinkedHashMap keeps insertion order; here it holds one entry, the sorted defaults
        // under the general_apps title.
        LinkedHashMap<String, List<AppInfo>> presetModeApps = new LinkedHashMap<String, List<AppInfo>>();
        presetModeApps.put(getString(R.string.general_apps), romApps);
        groupedApps = AppIndexUtils.groupByInitial(presetModeApps, allApps);


        runOnUiThread(new SelectAppsReloadRunnable(this));
    }

    final void loadSmartStartApps() {
        // Used as returned, with no copy, unlike the notify and booster modes.
        selectedPackages = AppSettings2.getSmartStartAppList();

        List<String> defaultPackages = Arrays.asList(getActivity().getResources().getStringArray(R.array.default_apps));
        List<AppInfo> allApps = AppLoader.loadAppsByPackages(getActivity(), defaultPackages);
        AppInfo lockerApp = null;
        List<AppInfo> romApps = new ArrayList<AppInfo>();
        for (int i = 0; i < allApps.size(); i++) {
            AppInfo appInfo = allApps.get(i);
            if (appInfo.getPackageName().equals(getActivity().getPackageName())) {
                lockerApp = appInfo;
            }

            if (defaultPackages.contains(appInfo.getPackageName())) {
                romApps.add(appInfo);
            }
            if (selectedPackages.contains(appInfo.getPackageName())) {
                appInfo.setChecked(true);
            }
        }
        allApps.remove(lockerApp);

        Collections.sort(romApps, new SelectAppsNameComparator(this));
        // Dial and camera are synthetic entries whose package names are the plain strings "dial"
        // and "camera"; each is checked when the saved list holds that string.
        AppInfo phoneApp = new AppInfo();
        phoneApp.setName(getString(R.string.dial));
        phoneApp.setPackageName("dial");
        phoneApp.setIcon(getResources().getDrawable(R.drawable.icon_phone));
        phoneApp.setChecked(selectedPackages.contains("dial"));
        romApps.add(0, phoneApp);

        AppInfo cameraApp = new AppInfo();
        cameraApp.setName(getString(R.string.camera));
        cameraApp.setPackageName("camera");
        cameraApp.setIcon(getResources().getDrawable(R.drawable.icon_camera));
        cameraApp.setChecked(selectedPackages.contains("camera"));
        // Both are inserted at index 0 after sorting, camera last, so sorted defaults [A, B]
        // become [camera, dial, A, B].
        romApps.add(0, cameraApp);

        LinkedHashMap<String, List<AppInfo>> presetModeApps = new LinkedHashMap<>();
        presetModeApps.put(getString(R.string.general_apps), romApps);
        groupedApps = AppIndexUtils.groupByInitial(presetModeApps, allApps);

        runOnUiThread(new SelectAppsLoadRunnable(this));
    }


    final void loadBoosterApps(){
        selectedPackages = new ArrayList<String>(AppSettings2.getBoosterIgnoreApps());

        // Booster mode uses its own default array and loader; the rest follows loadNotifyApps.
        List<String> defaultPackages = Arrays.asList(getActivity().getResources().getStringArray(R.array.booster_ignore_default_apps));
        List<AppInfo> allApps = AppLoader.loadBoosterAppsByPackages(getActivity(), defaultPackages);
        AppInfo LockerApp = null;
        List<AppInfo> romApps = new ArrayList<AppInfo>();
        for(int i = 0; i < allApps.size(); i++){
            AppInfo appInfo = allApps.get(i);
            if(appInfo.getPackageName().equals(getActivity().getPackageName())){
                LockerApp = appInfo;
            }

            if(defaultPackages.contains(appInfo.getPackageName())){
                romApps.add(appInfo);
            }
            if(selectedPackages.contains(appInfo.getPackageName())){
                appInfo.setChecked(true);
            }
        }
        allApps.remove(LockerApp);

        Collections.sort(romApps, new SelectAppsSortComparator(this));

        LinkedHashMap<String, List<AppInfo>> presetModeApps = new LinkedHashMap<>();
        presetModeApps.put(getString(R.string.general_apps), romApps);
        groupedApps = AppIndexUtils.groupByInitial(presetModeApps, allApps);

        runOnUiThread(new SelectAppsUpdateRunnable(this));
    }

    /**
     * Expands every group the adapter reports, then scrolls back to the first row.
     */
    final void expandAllGroups() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        listView.setSelection(0);
    }

    private View createFooterView(){
        return View.inflate(getActivity(), R.layout.empty_listview_footer, null);
    }

    @Override
    protected void onPause(){
        super.onPause();

        // Each mode saves to its own setting; only one branch runs.
        if (mode == SelectMode.SMART_START_APP) {
            AppSettings2.setSmartStartApps(selectedPackages);
        } else if(mode == SelectMode.NOTIFY_APP){
            AppSettings2.setNotifyAppList(selectedPackages);
        }else if(mode == SelectMode.BOOSTER){
            AppSettings2.setBoosterIgnoreAppList(selectedPackages);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // newSingleThreadExecutor returns an ExecutorService, so this branch runs; shutdown lets
        // an already queued load finish but accepts no new tasks.
        if (executor instanceof ExecutorService) {
            ((ExecutorService) executor).shutdown();
        }
    }

    @Override
    public void finish(){
        super.finish();
        // 0 means no enter animation for the screen being revealed; this one leaves with
        // slide_right_out.
        this.overridePendingTransition(0, R.anim.slide_right_out);
    }
}

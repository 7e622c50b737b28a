/*
 * Presents four fixed danmaku group choices in a list and marks the one whose id equals the value
 * stored in AppSettings2. The action bar's right slot shows either the logged-in user's round
 * avatar or a login button. initViews builds the list and adapter, initData creates the views and
 * attaches that adapter, and initListeners wires the login button and list rows to separate
 * listener classes that receive this activity, so the three must run in that order. startLocation
 * registers for AMap location updates, whose results are saved as the last city and coordinates,
 * and onDestroy removes that registration.
 */
package com.drarivo.suite.lockscreen.activity;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvinex.suite.utils.image.CircleImageView;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.DanmakuGroupAdapter;
import com.drarivo.suite.lockscreen.model.DanmakuGroupModel;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SettingDanmakuGroupActivity extends AbsActionBarActivity implements AMapLocationListener {

    /**
     * Holds the choices in display order (all, city, nearby, none); the adapter is built over this
     * list.
     */
    private List<DanmakuGroupModel> groups;
    DanmakuGroupAdapter danmakuAdapter;
    private ListView danmakuListView;
    /**
     * The group whose id matched the stored setting when the list was built; it stays null if no
     * group matched.
     */
    DanmakuGroupModel selectedGroup;
    /**
     * A single-thread executor, so tasks handed to it run one at a time in the order they were
     * submitted.
     */
    Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    private Button loginButton;
    /**
     * Created lazily by startLocation and set back to null by stopLocation, so null means no
     * location request is active.
     */
    private LocationManagerProxy locationManager;

    @Override
    protected void initViews() {
        groups = new ArrayList<DanmakuGroupModel>();
        DanmakuGroupModel allDanmakuGroup = new DanmakuGroupModel();
        allDanmakuGroup.setDanmakuGroupName(getString(R.string.danmaku_group_all));
        allDanmakuGroup.setGroupId("A:ALL");

        DanmakuGroupModel cityDanmakuGroup = new DanmakuGroupModel();
        cityDanmakuGroup.setDanmakuGroupName(getString(R.string.danmaku_group_city));
        cityDanmakuGroup.setGroupId("CT:");

        DanmakuGroupModel nearbyDanmakuGroup = new DanmakuGroupModel();
        nearbyDanmakuGroup.setDanmakuGroupName(getString(R.string.danmaku_group_nearby));
        nearbyDanmakuGroup.setGroupId("G:4");

        DanmakuGroupModel noneDanmakuGroup = new DanmakuGroupModel();
        noneDanmakuGroup.setDanmakuGroupName(getString(R.string.danmaku_group_none));
        noneDanmakuGroup.setGroupId("");

        groups.add(allDanmakuGroup);
        groups.add(cityDanmakuGroup);
        groups.add(nearbyDanmakuGroup);
        groups.add(noneDanmakuGroup);

        // Compares each id with the stored value and stops at the first match, so at most one
        // group is flagged. Because equals is called on the model's id, a null stored value
        // matches nothing instead of throwing.
        for (DanmakuGroupModel g : groups) {
            if (g.getGroupId().equals(AppSettings2.getDanmakuGroup())) {
                g.setIsSelect(true);
                selectedGroup = g;
                break;
            }
        }

        danmakuAdapter = new DanmakuGroupAdapter(SettingDanmakuGroupActivity.this, groups);
    }

    @Override
    protected void initData() {
        // setStatusBarColor exists only from Lollipop on, and the color shows only once the window
        // draws its own system bar backgrounds, so the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = SettingDanmakuGroupActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.other_status_bar_color));
        }
        setContentView(R.layout.setting_danmaku_group_activity);
        setTitleRes(R.string.choose_danmaku_group);
        setTopShadowVisibility(View.GONE);

        // When the user is logged in but no user record is stored, createUserAvatarView returns
        // null and the right slot stays empty. loginButton stays null in this branch, and
        // initListeners relies on that.
        if (AppSettings2.isLoggedIn()) {
            View userAvatarView = createUserAvatarView();
            if (userAvatarView != null) {
                setRightActionView(userAvatarView);
            }
        } else {
            loginButton = new Button(getActivity());
            loginButton.setText(R.string.danmaku_login);
            loginButton.setTextColor(getResources().getColorStateList(R.color.text_white_selector));
            loginButton.setTextSize(15);
            loginButton.setBackgroundResource(R.drawable.button_login_selector);
            loginButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_login_selector, 0, 0, 0);
            // Vertical padding is zeroed while horizontal padding is kept, so the label and icon
            // fit the fixed 28dp height set below.
            loginButton.setPadding(loginButton.getPaddingLeft(), 0, loginButton.getPaddingRight(), 0);
            loginButton.setGravity(Gravity.CENTER);

            // The dp values are converted to pixels for the current density; at density 2.0 the
            // 28dp height becomes 56px, the 3dp icon gap 6px and the 10dp right margin 20px.
            int buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            loginButton.setCompoundDrawablePadding(padding);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, buttonHeight);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.rightMargin = margin;

            loginButton.setLayoutParams(lp);
            setRightActionView(loginButton);
        }

        danmakuListView = (ListView) findViewById(R.id.list_danmaku_group);
        danmakuListView.setAdapter(danmakuAdapter);
    }

    /**
     * Returns null when no login user is stored. Otherwise it returns a 28dp square
     * CircleImageView, vertically centered with a 10dp right margin to match the login button. Its
     * image loads asynchronously from the user's image URI and shows the default icon while
     * loading, on failure, or when the URI is empty.
     */
    final View createUserAvatarView() {
        CircleImageView userAvatarImageView = null;
        LoginUser loginUser = AppSettings2.getLoginUser();
        if (loginUser != null) {
            int buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            userAvatarImageView = new CircleImageView(getActivity());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(buttonHeight, buttonHeight);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            lp.rightMargin = margin;
            userAvatarImageView.setLayoutParams(lp);

            DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_user_icon)
                    .showImageOnFail(R.drawable.default_user_icon)
                    .showImageForEmptyUri(R.drawable.default_user_icon)
                    .build();
            ImageLoader.getInstance().displayImage(loginUser.getImage(), userAvatarImageView, imageOptions);
        }

        return userAvatarImageView;
    }

    @Override
    protected void initListeners() {
        // The button exists only when initData took the logged-out branch.
        if (loginButton != null) {
            loginButton.setOnClickListener(new DanmakuLoginClickListener(this));
        }
        danmakuListView.setOnItemClickListener(new DanmakuGroupItemClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLocation();
    }

    /**
     * Reuses one proxy across calls and requests "lbs" updates with -1 as the time argument and 50
     * as the distance argument; results arrive in onLocationChanged(AMapLocation).
     */
    final void startLocation() {
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(getActivity());
        }
        locationManager.requestLocationData("lbs", -1L, 50.0F, this);
    }

    /**
     * Unregisters, destroys and drops the proxy so a later startLocation begins with a fresh
     * instance; it does nothing if location was never started.
     */
    private void stopLocation() {
        if (locationManager != null) {
            locationManager.removeUpdates((AMapLocationListener) this);
            locationManager.destroy();
            locationManager = null;
        }
    }

    /**
     * The plain Location callbacks required by the listener interface are left empty; only the
     * AMap callback below records anything.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // the city and coordinates are only stored when the status code is 0
        if (aMapLocation != null && aMapLocation.getAMapException().getErrorCode() == 0) {
            AppSettings2.setLastLocationCity(aMapLocation.getCity());
            // The coordinates are saved as one "latitude,longitude" string; for example, latitude
            // 31.23 and longitude 121.47 become "31.23,121.47".
            AppSettings2.setLastLocation(aMapLocation.getLatitude() + "," + aMapLocation.getLongitude());
        }
    }
}

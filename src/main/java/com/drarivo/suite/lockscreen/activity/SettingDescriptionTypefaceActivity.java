/*
 * Shows a four-tab typeface picker (hot, classic, lovely, downloaded) as ViewPager pages supplied
 * by TypefacePagerAdapter, above a ViewPagerTabIndicator. Tab clicks and page changes are handled
 * by separate listener classes that receive this activity. The FontCenter font service is
 * initialized before the base onCreate, and in onDestroy it is restored and all pending font
 * downloads are cancelled. When opened with the "extra_enter_from_locker" flag, finishing also
 * opens SettingsActivity.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.xinmei365.fontsdk.FontCenter;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.TypefacePagerAdapter;
import com.drarivo.suite.lockscreen.view.custom.ViewPagerTabIndicator;

import java.util.ArrayList;

public class SettingDescriptionTypefaceActivity extends AbsActionBarActivity {

    ViewPagerTabIndicator tabIndicator;
    ViewPager viewPager;
    private TypefacePagerAdapter pagerAdapter;
    private boolean fromLocker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the font service is ready ahead of anything the base
        // setup does.
        FontCenter.getInstance().init();
        FontCenter.getInstance().checkFontManager();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        // A missing extra reads as false, and finish then just closes this screen.
        fromLocker = getIntent().getBooleanExtra("extra_enter_from_locker", false);
        pagerAdapter = new TypefacePagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = SettingDescriptionTypefaceActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.other_status_bar_color));
        }
        setContentView(R.layout.setting_description_typeface_activity);
        setTitleRes(R.string.change_description_typeface);
        setTopShadowVisibility(View.GONE);

        tabIndicator = (ViewPagerTabIndicator) findViewById(R.id.tab_indicator);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with four pages keeps every page alive, because from any page the other
        // three are at most three positions away.
        viewPager.setOffscreenPageLimit(3);

        ArrayList<ViewPagerTabIndicator.TabItem> tabItems = new ArrayList<>();

        tabItems.add(createTab(getString(R.string.font_category_hot)));
        tabItems.add(createTab(getString(R.string.font_category_classic)));
        tabItems.add(createTab(getString(R.string.font_category_lovely)));
        tabItems.add(createTab(getString(R.string.downloaded)));

        tabIndicator.setLineColor(Color.parseColor("#CDDB45"));
        // The underline is 2dp tall, which is 4px at density 2.0.
        int tabIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabIndicator.setLineHeight(tabIndicatorHeight);

        tabIndicator.setTabs(tabItems);
        // Each tab's listener gets the whole tab list and its own item, so a click knows which tab
        // it came from among all of them.
        for (final ViewPagerTabIndicator.TabItem tabItem : tabItems) {
            tabItem.tabView.setOnClickListener(new DescriptionTypefaceTabClickListener(this, tabItems, tabItem));
        }
    }

    private ViewPagerTabIndicator.TabItem createTab(String text) {
        // Each tab is a centered white 16sp label with 5dp of padding above and below.
        int paddingVertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, paddingVertical, 0, paddingVertical);
        return new ViewPagerTabIndicator.TabItem(textView);
    }

    @Override
    protected void initListeners() {
        viewPager.setOnPageChangeListener(new DescriptionTypefacePageChangeListener(this));
    }

    @Override
    public void finish() {
        // SettingsActivity is started before super.finish, so it replaces this screen and slides
        // in from the left while this one slides out to the right.
        if (fromLocker) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the font service setup from onCreate and cancels any font downloads still running
        // once the screen is gone.
        FontCenter.getInstance().recovery();
        FontCenter.getInstance().cancelDownloadFontAll();
    }
}

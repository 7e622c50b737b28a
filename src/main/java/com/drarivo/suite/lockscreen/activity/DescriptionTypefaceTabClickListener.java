/*
 * Moves the typeface ViewPager to the page at this tab's index in the shared tab list.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

import com.drarivo.suite.lockscreen.view.custom.ViewPagerTabIndicator.TabItem;

import java.util.ArrayList;

class DescriptionTypefaceTabClickListener implements View.OnClickListener {
    final SettingDescriptionTypefaceActivity activity;
    final ArrayList list;
    final TabItem tab;

    DescriptionTypefaceTabClickListener(SettingDescriptionTypefaceActivity activity, ArrayList list, TabItem tab){
        this.activity = activity;
        this.list = list;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // indexOf matches by equals; a tab missing from the list yields -1, which is passed
        // straight to setCurrentItem.
        activity.viewPager.setCurrentItem(list.indexOf(tab));
    }
}

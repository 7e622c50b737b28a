/*
 * Hands out one SmartStartFragment, created and given the controller in the constructor, for every
 * position, and reports a count of one page.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.drarivo.suite.lockscreen.fragment.SmartStartFragment;
import com.drarivo.suite.lockscreen.view.controller.SmartStartViewController;
import com.drarivo.ui.fragment.BaseFragment;
import com.drarivo.ui.pager.BasePagerAdapter;

/**
 * Single page of the smart-start pager: the shortcut grid, which reports to the controller.
 */
public class MainPagerAdapter extends BasePagerAdapter {

    private SmartStartFragment mainFragment;

    public MainPagerAdapter(SmartStartViewController controller) {
        super(controller.getContext());
        mainFragment = SmartStartFragment.newInstance();
        mainFragment.setController(controller);
    }

    @Override
    public BaseFragment getItem(int position) {
        // The same instance comes back on every call, so the fragment is not recreated per
        // request.
        return mainFragment;
    }

    @Override
    public int getCount() {
        return 1;
    }
}

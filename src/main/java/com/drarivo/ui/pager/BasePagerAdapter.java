/*
 * PagerAdapter whose pages are BaseFragment objects kept without a FragmentManager.
 * instantiateItem reuses a fragment's existing view or inflates one, moves it into the pager and
 * records the fragment at its position, and destroyItem detaches the view and clears that slot.
 * The fragment itself is the page key, matched to its view by isViewFromObject.
 */
package com.drarivo.ui.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivo.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 以 BaseFragment 为页面的 PagerAdapter，不需要 FragmentManager：页面视图由 BaseFragment.inflate 创建
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    protected final Context context;
    private final List<BaseFragment> fragments = new ArrayList<BaseFragment>();

    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    public abstract BaseFragment getItem(int position);

    /**
     * 已创建的页面，按位置排列；未创建的位置为 null
     */
    public List<BaseFragment> getFragments() {
        return fragments;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = getItem(position);
        View view = fragment.getView();
        if (view == null) {
            view = fragment.inflate(LayoutInflater.from(context), container);
        }
        // A reused view may still sit in another parent; addView would throw if it were not
        // detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        // Pads with nulls so that set works for any position, e.g. position 3 on a list of size 1
        // adds three nulls.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((BaseFragment) object).getView());
        // The slot is cleared only if it still holds this same fragment, so a newer fragment
        // stored there is kept.
        if (position < fragments.size() && fragments.get(position) == object) {
            fragments.set(position, null);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((BaseFragment) object).getView() == view;
    }
}

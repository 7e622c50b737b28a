/*
 * Pages four font-list fragments, built once in the constructor, and getItem returns the one
 * stored at a page position.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drarivo.suite.lockscreen.fragment.FontListFragment;

import java.util.ArrayList;

public class TypefacePagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments = new ArrayList<>();

	public TypefacePagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
		// The order of adding sets the page positions: hot 0, classic 1, lovely 2, downloaded 3.
		fragments.add(FontListFragment.newInstance(FontListFragment.FontCategory.HOT));
		fragments.add(FontListFragment.newInstance(FontListFragment.FontCategory.CLASSIC));
		fragments.add(FontListFragment.newInstance(FontListFragment.FontCategory.LOVELY));
		fragments.add(FontListFragment.newInstance(FontListFragment.FontCategory.DOWNLOADED));
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}

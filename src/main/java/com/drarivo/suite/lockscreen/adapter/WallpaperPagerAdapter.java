/*
 * Builds the four wallpaper pages once, in a fixed order, and keeps a direct reference to each so
 * scroll requests can be fanned out across them. Page indexes are 0 category, 1 everyday, 2
 * settings list and 3 photography; each fragment gets the top margin, its own index and the shared
 * header, click, data and name callbacks through its own setter names. getCount reports zero until
 * updateCount copies the list size, so the pager shows nothing before that call. Most scroll
 * methods take the current page index and move every other page, while scrollToHeaderSmooth moves
 * only the current one.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.os.Bundle;

import com.drarivo.ui.fragment.BaseFragment;
import com.drarivo.ui.pager.BasePagerAdapter;
import com.drarivo.suite.lockscreen.fragment.EverydayWallpaperFragment;
import com.drarivo.suite.lockscreen.fragment.PhotographyWallpaperFragment;
import com.drarivo.suite.lockscreen.fragment.SettingsWallpaperEveryDayFragment;
import com.drarivo.suite.lockscreen.fragment.SettingsWallpaperListFragment;
import com.drarivo.suite.lockscreen.fragment.WallpaperCategoryFragment;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

import java.util.ArrayList;
import java.util.List;

public class WallpaperPagerAdapter extends BasePagerAdapter {

	private List<BaseFragment> fragments = new ArrayList<BaseFragment>();

	private EverydayWallpaperFragment everydayFragment;
	private WallpaperCategoryFragment categoryFragment;
	private SettingsWallpaperListFragment settingsListFragment;
	private PhotographyWallpaperFragment photographyFragment;
	/**
	 * Page count handed to the pager; 0 until updateCount runs.
	 */
	private int count = 0;

	public WallpaperPagerAdapter(Context context, int topMargin, SettingsWallpaperEveryDayFragment.HeaderListener headerLisener,
			WallpaperBaseAdapter.OnWallpaperClickListener clickListener, WallpaperCallbacks.CallbackDispatcher callback,
			WallpaperCallbacks.NameProvider nameProvider) {
		super(context);

		// A new Bundle is built for each fragment, so each one's pager_position argument stays
		// distinct.
		Bundle bundle = new Bundle();
		bundle.putInt("TopMargin", topMargin);
		bundle.putInt("pager_position", 0);
		// The category page receives only the scroll listener; the other three pages also receive
		// the click, data and name callbacks.
		categoryFragment = WallpaperCategoryFragment.newInstance(bundle);
		categoryFragment.setScrollListener(headerLisener);
		fragments.add(categoryFragment);

		bundle = new Bundle();
		bundle.putInt("TopMargin", topMargin);
		bundle.putInt("pager_position", 1);
		everydayFragment = EverydayWallpaperFragment.newInstance(bundle);
		everydayFragment.setScrollListener(headerLisener);
		everydayFragment.setWallpaperClickListener(clickListener);
		everydayFragment.setWallpaperDataListener(callback);
		everydayFragment.setWallpaperActionListener(nameProvider);
		fragments.add(everydayFragment);

		bundle = new Bundle();
		bundle.putInt("TopMargin", topMargin);
		bundle.putInt("pager_position", 2);
		settingsListFragment = SettingsWallpaperListFragment.newInstance(bundle);
		settingsListFragment.setPanelListener(headerLisener);
		settingsListFragment.setClickListener(clickListener);
		settingsListFragment.setCallback(callback);
		settingsListFragment.setKeyProvider(nameProvider);
		fragments.add(settingsListFragment);

		bundle = new Bundle();
		bundle.putInt("TopMargin", topMargin);
		bundle.putInt("pager_position", 3);
		photographyFragment = PhotographyWallpaperFragment.newInstance(bundle);
		photographyFragment.setScrollCallback(headerLisener);
		photographyFragment.setClickCallback(clickListener);
		photographyFragment.setLongClickCallback(callback);
		photographyFragment.setViewCallback(nameProvider);
		fragments.add(photographyFragment);
	}

	@Override
	public BaseFragment getItem(int pos) {
		return fragments.get(pos);
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * Must be called after construction for any page to appear; notifyDataSetChanged makes the
	 * pager read getCount again.
	 */
	public void updateCount() {
		count = fragments.size();
		notifyDataSetChanged();
	}

	/**
	 * Moves every page except the one at position to index, so the others line up with it;
	 * photography uses scrollToOffset instead. Any position other than 0, 1 or 2 counts as the
	 * photography page, e.g. position 1 moves the category, settings list and photography pages.
	 */
	public void scrollToPosition(int position, int index, String descIconUrl) {
		if (position == 0) {
			everydayFragment.scrollToPosition(index);
			settingsListFragment.scrollToPosition(index);
			photographyFragment.scrollToOffset(index);
		} else if (position == 1) {
			categoryFragment.scrollToPosition(index);
			settingsListFragment.scrollToPosition(index);
			photographyFragment.scrollToOffset(index);
		} else if (position == 2) {
			categoryFragment.scrollToPosition(index);
			everydayFragment.scrollToPosition(index);
			photographyFragment.scrollToOffset(index);
		} else {
			categoryFragment.scrollToPosition(index);
			everydayFragment.scrollToPosition(index);
			settingsListFragment.scrollToPosition(index);
		}
	}

	/**
	 * Same fan-out as scrollToPosition, except that the settings list page uses scrollToLast and
	 * photography uses scrollToContentTop.
	 */
	public void scrollToHeader(int position) {
		if (position == 0) {
			everydayFragment.scrollToHeader();
			settingsListFragment.scrollToLast();
			photographyFragment.scrollToContentTop();
		} else if (position == 1) {
			categoryFragment.scrollToHeader();
			settingsListFragment.scrollToLast();
			photographyFragment.scrollToContentTop();
		} else if (position == 2) {
			categoryFragment.scrollToHeader();
			everydayFragment.scrollToHeader();
			photographyFragment.scrollToContentTop();
		} else {
			categoryFragment.scrollToHeader();
			everydayFragment.scrollToHeader();
			settingsListFragment.scrollToLast();
		}
	}

	/**
	 * Same fan-out again, with the settings list page using scrollToFirst and photography
	 * scrollToStart.
	 */
	public void scrollToTop(int position) {
		if (position == 0) {
			everydayFragment.scrollToTop();
			settingsListFragment.scrollToFirst();
			photographyFragment.scrollToStart();
		} else if (position == 1) {
			categoryFragment.scrollToTop();
			settingsListFragment.scrollToFirst();
			photographyFragment.scrollToStart();
		} else if (position == 2) {
			categoryFragment.scrollToTop();
			everydayFragment.scrollToTop();
			photographyFragment.scrollToStart();
		} else {
			categoryFragment.scrollToTop();
			everydayFragment.scrollToTop();
			settingsListFragment.scrollToFirst();
		}
	}

	/**
	 * Acts only on the page at currentItem; the settings list and photography pages use
	 * scrollToTop here rather than a smooth header call.
	 */
	public void scrollToHeaderSmooth(int currentItem) {
		if (currentItem == 0) {
			categoryFragment.scrollToHeaderSmooth();
		} else if (currentItem == 1) {
			everydayFragment.scrollToHeaderSmooth();
		} else if (currentItem == 2) {
			settingsListFragment.scrollToTop();
		} else {
			photographyFragment.scrollToTop();
		}
	}
}

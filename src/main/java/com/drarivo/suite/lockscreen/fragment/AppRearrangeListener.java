/*
 * Keeps appPackages in step with drag-and-drop reordering in the grid and saves the new order
 * through LockerSettings, leaving out the trailing "add" tile.
 */
package com.drarivo.suite.lockscreen.fragment;

import java.util.Collections;

import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.ui.draggablegridview.OnRearrangeListener;

class AppRearrangeListener implements OnRearrangeListener {
	final SmartStartFragment fragment;

	AppRearrangeListener(SmartStartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRearrange(int oldIndex, int newIndex) {
		// Moves the entry one adjacent swap at a time, so the items in between shift by one. For
		// example, oldIndex 1 and newIndex 3 on [a,b,c,d] gives [a,c,d,b]. A newIndex equal to the
		// list size instead removes the entry and appends it.
		while (oldIndex != newIndex) {
			if (newIndex == fragment.appPackages.size()) {
				fragment.appPackages.add(fragment.appPackages.remove(oldIndex));
				oldIndex = newIndex;
			} else if (oldIndex < newIndex) {
				Collections.swap(fragment.appPackages, oldIndex, oldIndex + 1);
				oldIndex += 1;
			} else if (oldIndex > newIndex) {
				Collections.swap(fragment.appPackages, oldIndex, oldIndex - 1);
				oldIndex -= 1;
			}
		}

		// onInit appends "add" after the saved apps, so when it is last it is cut off before
		// saving.
		if ("add".equals(fragment.appPackages.get(fragment.appPackages.size() - 1))) {
			LockerSettings.setSmartStartApps(fragment.appPackages.subList(0,
					fragment.appPackages.size() - 1));
		} else {
			LockerSettings.setSmartStartApps(fragment.appPackages);
		}
	}

}

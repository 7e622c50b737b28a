/*
 * Forwards each package name chosen in the PagedAdapter to the fragment's onFastLaunchClick,
 * leaving the fragment to act on the selection.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import com.drarivo.suite.lockscreen.adapter.style.PagedAdapter;

class ItemListenerDelegate implements PagedAdapter.ItemSelectListener {
    ControlPanelFragment owner;

    ItemListenerDelegate(ControlPanelFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemSelected(String pkgName) {
        owner.onFastLaunchClick(pkgName);
    }
}

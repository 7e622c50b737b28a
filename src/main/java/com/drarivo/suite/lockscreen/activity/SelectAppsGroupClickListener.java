/*
 * Swallows every group header click on the app picker's ExpandableListView so the groups stay as
 * they are.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;
import android.widget.ExpandableListView;

// Consumes group clicks so the groups do not collapse.
class SelectAppsGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {

    SelectAppsActivity activity;

    SelectAppsGroupClickListener(SelectAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        // Returning true marks the click as handled, which stops the list's default expand or
        // collapse toggle.
        return true;
    }
}

/*
 * Forwards a tap on the right card of a SecurityTypeAdapter row to the adapter's listener, and
 * drops the tap while no listener is set.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.drarivo.suite.lockscreen.model.SecurityTypeModel;

/**
 * Security right click listener
 */
class SecurityRightClickListener implements View.OnClickListener {
    
    final SecurityTypeModel model;
    final int position;
    final SecurityTypeAdapter adapter;
    SecurityRightClickListener(SecurityTypeAdapter securityTypeAdapter, SecurityTypeModel securityTypeModel, int i) {
        adapter = securityTypeAdapter;
        model = securityTypeModel;
        position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The stored position is the row's left index (row times two), so adding one gives the
            // right item's list index, e.g. row 2 yields 5.
            adapter.listener.onSecurityTypeClick(v, model, position + 1);
        }
    }
}

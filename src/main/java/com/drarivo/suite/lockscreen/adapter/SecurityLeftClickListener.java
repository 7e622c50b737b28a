/*
 * Forwards a tap on the left card of a SecurityTypeAdapter row to the adapter's listener, with the
 * model and its list index.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.drarivo.suite.lockscreen.model.SecurityTypeModel;

/**
 * Security left click listener
 */
class SecurityLeftClickListener implements View.OnClickListener {
    
    final SecurityTypeModel model;
    final int position;
    final SecurityTypeAdapter adapter;
    SecurityLeftClickListener(SecurityTypeAdapter securityTypeAdapter, SecurityTypeModel securityTypeModel, int i) {
        adapter = securityTypeAdapter;
        model = securityTypeModel;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after the row was bound still gets the
        // tap, and taps are dropped while it is null.
        if (adapter.listener != null) {
            adapter.listener.onSecurityTypeClick(v, model, position);
        }
    }
}

/*
 * Keeps the apps list in step with a drag in the grid by moving the entry at startPosition to
 * endPosition, one neighbor swap at a time.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.ui.draggablegridview.OnRearrangeListener;

import java.util.Collections;

class SmartStartAppsDragListener implements OnRearrangeListener {

    private final SettingSmartStartAppsActivity activity;

    SmartStartAppsDragListener(SettingSmartStartAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRearrange(int startPosition, int endPosition) {
        // Example with [a,b,c,d]: moving 0 to 2 swaps to [b,a,c,d] and then [b,c,a,d]; moving 3 to
        // 1 gives [a,b,d,c] and then [a,d,b,c].
        while (startPosition != endPosition) {
            // A drop past the last slot removes the entry and appends it: moving 1 to 4 in
            // [a,b,c,d] gives [a,c,d,b].
            if (endPosition == activity.apps.size()) {
                activity.apps.add(activity.apps.remove(startPosition));
                startPosition = endPosition;
            } else if (startPosition < endPosition) {
                Collections.swap(activity.apps, startPosition, ++startPosition);
            } else if (startPosition > endPosition) {
                Collections.swap(activity.apps, startPosition, --startPosition);
            }
        }
    }
}

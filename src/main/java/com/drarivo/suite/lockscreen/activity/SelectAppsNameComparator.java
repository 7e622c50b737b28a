/*
 * Orders AppInfo entries for the app picker. Checked apps come before unchecked ones. Within the
 * same checked state, a name starting with any other character comes before a name starting with a
 * CJK ideograph, and remaining ties go to a Chinese collator.
 */
package com.drarivo.suite.lockscreen.activity;

import com.drarivo.suite.lockscreen.model.AppInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Pattern;

// Sorts checked apps first, then by name.
class SelectAppsNameComparator implements Comparator {

    SelectAppsActivity activity;

    SelectAppsNameComparator(SelectAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object def, Object loc) {
        // This is a raw Comparator, so both arguments must be AppInfo or the cast throws
        // ClassCastException.
        return compareByCheckedThenName((AppInfo) def, (AppInfo) loc);
    }

    public int compareByCheckedThenName(AppInfo app1, AppInfo app2) {
        int ret = -1;
        if (app1.isChecked() && !app2.isChecked()) {
            ret = -1;
        } else if (!app1.isChecked() && app2.isChecked()) {
            ret = 1;
        } else {
            // Matches CJK unified and compatibility ideographs, and only the first character of
            // each name is tested. For example, unchecked "Camera" against unchecked "微信" returns
            // -1.
            String reg = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$";
            if (Pattern.matches(reg, app1.getName().subSequence(0, 1))
                    && !Pattern.matches(reg, app2.getName().subSequence(0, 1))) {
                ret = 1;
            } else if (!Pattern.matches(reg, app1.getName().subSequence(0, 1))
                    && Pattern.matches(reg, app2.getName().subSequence(0, 1))) {
                ret = -1;
            } else {
                // Reached when both first characters are ideographs or both are not. In that case
                // the Chinese-locale Collator decides.
                ret = Collator.getInstance(Locale.CHINESE).compare(app1.getName(), app2.getName());
            }
        }

        return ret;
    }
}

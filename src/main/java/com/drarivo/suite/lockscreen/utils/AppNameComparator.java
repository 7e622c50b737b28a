/*
 * Orders AppInfo objects by the upper-case pinyin initial of the first character of their names,
 * compared with an English-locale Collator. Only that one character matters, so names with the
 * same initial compare equal and keep their relative order under the stable Collections.sort.
 */
package com.drarivo.suite.lockscreen.utils;

import com.drarivo.suite.lockscreen.model.AppInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

final class AppNameComparator implements Comparator {
    @Override
    public int compare(Object o, Object o1) {
        return compareByInitial((AppInfo) o, (AppInfo) o1);
    }

    public int compareByInitial(AppInfo o, AppInfo o1) {

        String strX, strY;
        if (o.getName().length() > 1)
            strX = o.getName().substring(0, 1);
        else
            strX = o.getName();

        if (o1.getName().length() > 1)
            strY = o1.getName().substring(0, 1);
        else
            strY = o1.getName();
        strX = AppIndexUtils.toPinyinCase(strX, true);
        strY = AppIndexUtils.toPinyinCase(strY, true);
        return Collator.getInstance(Locale.ENGLISH).compare(strX, strY);
    }

}

/*
 * Sorts a list of apps by the first character of each name and buckets them into the caller's map
 * under an upper-case index key. That character is turned into its pinyin initial through
 * toPinyin, so names in Chinese and in Latin letters share the same A–Z keys. Any initial that is
 * not a letter goes under "#". The sort uses AppNameComparator, which applies the same conversion,
 * so new keys enter the map in sorted order.
 */
package com.drarivo.suite.lockscreen.utils;

import android.text.TextUtils;

import com.drarivo.suite.lockscreen.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class AppIndexUtils {

    /**
     * Changes and returns the same groups map, adding to lists under keys that are already
     * present. appInfos itself is reordered in place by the sort.
     */
    public static LinkedHashMap<String, List<AppInfo>> groupByInitial(final LinkedHashMap<String, List<AppInfo>> groups, List<AppInfo> appInfos) {

        AppNameComparator clc = new AppNameComparator();
        try {
            // Any exception from the sort is caught and the sort is tried once more. If that also
            // fails, the apps are grouped in whatever order the list was left in.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(appInfos, clc);
        } catch (Exception e) {
            try {
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                Collections.sort(appInfos, clc);
            } catch (Exception ex) {
            }
        }
        for (AppInfo appInfo : appInfos) {
            String initial;
            // A one-character or empty name is used whole. An empty name gives an empty initial,
            // which isLetterInitial rejects, so it is filed under "#".
            if (appInfo.getName().length() > 1)
                initial = appInfo.getName().substring(0, 1);
            else
                initial = appInfo.getName();

            // A Chinese first character becomes its lower-case pinyin initial, which is
            // upper-cased here; for example "b" becomes "B". A Latin "w" becomes "W".
            initial = AppIndexUtils.toPinyinCase(initial, true);
            // A leading space becomes an empty string after toPinyin's trim, so that name is also
            // filed under "#".
            if (!isLetterInitial(initial))
                initial = "#";

            List<AppInfo> list;
            if (groups.containsKey(initial))
                list = groups.get(initial);
            else {
                list = new ArrayList<AppInfo>();
                groups.put(initial, list);
            }
            list.add(appInfo);
        }
        return groups;
    }

    /**
     * Only the first char is tested. Character.isLetter accepts any Unicode letter, so a Chinese
     * character that toPinyin returns unchanged (no reading found) still gets its own key.
     */
    private static boolean isLetterInitial(String initial) {
        if (!TextUtils.isEmpty(initial)) {
            char[] charArray = initial.toCharArray();
            if (Character.isLetter(charArray[0])) {
                return true;
            }
        }
        return false;

    }

    /**
     * 取得汉字首字母，按需转换为大写或小写
     */
    public static String toPinyinCase(String str, boolean upperCase) {

        // toPinyin already returns lower case, so only the upper-case branch changes anything. The
        // upper-case form is what groupByInitial uses as keys.
        return upperCase ? toPinyin(str).toUpperCase() : toPinyin(str).toLowerCase();

    }

    /**
     * 把字符串中的汉字转换为拼音首字母，结果为小写
     */
    public static String toPinyin(String str) {

        //字符串初始化
        StringBuffer pinyin = new StringBuffer();

        //创建汉字数组
        char[] arr = str.toCharArray();

        //创建转换器
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);

        //转换
        for (int i = 0; i < arr.length; i++) {
            // Characters above 128 go to pinyin4j; everything else is copied as is. For a
            // character with several readings, only the first reading's first letter is kept. A
            // null result (no Chinese reading) keeps the original character.
            if (arr[i] > 128) {
                try {
                    String[] temp = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(arr[i], defaultFormat);
                    if (temp != null) {
                        pinyin.append(temp[0].charAt(0));
                    } else {
                        pinyin.append(arr[i]);
                    }
                } catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
                    // When the output format is rejected, this character is dropped, so the result
                    // can be shorter than the input.
                    e.printStackTrace();
                }
            } else {
                pinyin.append(arr[i]);
            }
        }

        //返回
        return pinyin.toString().toLowerCase().trim();
    }
}

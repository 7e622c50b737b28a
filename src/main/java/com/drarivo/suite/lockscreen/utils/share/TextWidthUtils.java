/*
 * Estimates how wide text is in full-width units, counting CJK ideographs for that estimate.
 */
package com.drarivo.suite.lockscreen.utils.share;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 计算文本长度时，汉字计为1个字符，其余字符（字母、数字、括号、符号等）计为0.5个字符
 *
 */
public class TextWidthUtils {
    public static int getTextWidth(String text) {
        // Example: "ab中" gives 1 + ceil(2 / 2.0) = 2, and "abc" gives ceil(1.5) = 2. A null text
        // throws.
        int total = text.length();
        int ChineseCount = countChineseChars(text);
        // 中文占一个长度，英文数字等占0.5
        double width = ChineseCount + Math.ceil((total - ChineseCount) / 2.0);
        return (int) width;
    }

    public static int countChineseChars(String text) {
        Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = p.matcher(text);
        int count = 0;
        while (m.find()) {
            // groupCount is 0 for this pattern, so the loop adds exactly one per match.
            for (int i = 0, j = m.groupCount(); i <= j; i++) {
                count++;
            }
        }
        return count;
    }

    public static String format(String format, Object... args) {
        // Formats with the default locale.
        return String.format(format, args);
    }
}

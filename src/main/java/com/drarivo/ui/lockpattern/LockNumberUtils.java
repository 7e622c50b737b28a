/*
 * Converts between sequences of entered cells and password strings, in both directions.
 * patternToString and patternToAlternateString are the two encodings; every other encode method
 * only forwards to one of them. stringToPattern reverses patternToString, and decode maps its
 * indexes to cells of LockSecurityNumberEntirePhotoView.
 */
package com.drarivo.ui.lockpattern;

import java.util.ArrayList;
import java.util.List;

/**
 * 图案/数字密码编码工具
 * 单元格序号为 row * 3 + column：图案为 0~8，数字键盘为 0~11（9 返回，10 数字0，11 删除）
 */
public class LockNumberUtils {

    /**
     * 密码字符串：每个单元格写成键盘上的数字，序号 0~8 写作 "1"~"9"，序号 10 写作 "0"
     * 例如数字键盘上依次按下 1、2、3、0 得到 "1230"
     */
    public static <T extends PatternCell> String patternToString(List<T> pattern) {
        StringBuilder result = new StringBuilder(pattern.size());
        for (T cell : pattern) {
            int index = cell.getRow() * 3 + cell.getColumn();
            // Index 10 is the 0 key, and every other index is shifted up by one: cell (2,2) is
            // index 8 and writes '9', while (3,1) is index 10 and writes '0'.
            result.append(index == 10 ? '0' : (char) ('1' + index));
        }
        return result.toString();
    }

    /**
     * 备用密码字符串：直接写单元格序号，从 "0" 开始
     */
    public static <T extends PatternCell> String patternToAlternateString(List<T> pattern) {
        StringBuilder result = new StringBuilder(pattern.size());
        for (T cell : pattern) {
            // Writes the index itself, so cells (0,0) and (2,2) give "08" where patternToString
            // gives "19".
            result.append((char) ('0' + cell.getRow() * 3 + cell.getColumn()));
        }
        return result.toString();
    }

    public static <T extends PatternCell> String toPassword(List<T> pattern) {
        return patternToString(pattern);
    }

    public static <T extends PatternCell> String toPasswordString(List<T> pattern) {
        return patternToString(pattern);
    }

    public static <T extends PatternCell> String encodePassword(List<T> pattern) {
        return patternToString(pattern);
    }

    public static <T extends PatternCell> String encode(List<T> pattern) {
        return patternToString(pattern);
    }

    public static <T extends PatternCell> String toAltPassword(List<T> pattern) {
        return patternToAlternateString(pattern);
    }

    public static <T extends PatternCell> String toAlternatePasswordString(List<T> pattern) {
        return patternToAlternateString(pattern);
    }

    public static <T extends PatternCell> String encodeLegacyPassword(List<T> pattern) {
        return patternToAlternateString(pattern);
    }

    public static <T extends PatternCell> String patternToAlternativeString(List<T> pattern) {
        return patternToAlternateString(pattern);
    }

    public static <T extends PatternCell> String patternToBackupString(List<T> pattern) {
        return patternToAlternateString(pattern);
    }

    public static <T extends PatternCell> String patternToNumberString(List<T> pattern) {
        return patternToAlternateString(pattern);
    }

    /**
     * patternToString 的逆操作，返回单元格序号
     */
    public static int[] stringToPattern(String string) {
        // Null yields an empty array, and so does an empty string.
        if (string == null) {
            return new int[0];
        }
        int[] result = new int[string.length()];
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            // '0' maps back to 10, and any other character maps to its offset from '1': "1230"
            // becomes 0, 1, 2, 10.
            result[i] = c == '0' ? 10 : c - '1';
        }
        return result;
    }

    /**
     * stringToPattern 的单元格形式，供 LockSecurityNumberEntirePhotoView 恢复密码
     */
    public static List<LockSecurityNumberEntirePhotoView.Cell> decode(String string) {
        List<LockSecurityNumberEntirePhotoView.Cell> pattern = new ArrayList<LockSecurityNumberEntirePhotoView.Cell>();
        for (int index : stringToPattern(string)) {
            // The cells keep the order of the string, so the list replays the entry in sequence.
            pattern.add(LockSecurityNumberEntirePhotoView.Cell.getCell(index));
        }
        return pattern;
    }
}

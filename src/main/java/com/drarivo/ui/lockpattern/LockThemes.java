/*
 * Keeps built-in colour themes as comma-separated #AARRGGBB strings and converts between that text
 * and a row-major int grid with 3 columns. getThemeColors parses, encodeThemeColors writes the
 * same format back, and resolveTheme only delegates to parsing; the cell-background strings are
 * just handed out as a list.
 */
package com.drarivo.ui.lockpattern;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 图案/数字键盘的配色主题
 * 主题字符串为 4 行 3 列共 12 个颜色，按行排列，形如 "#AARRGGBB,#AARRGGBB,..."；图案只用前三行
 */
public class LockThemes {

    private static final String[] THEMES = {
            "#FFFFFFFF,#FFFFFFFF,#FFFFFFFF,#FFFFFFFF,#FFFFFFFF,#FFFFFFFF,#FFFFFFFF,#FFFFFFFF,#FFFFFFFF,#FFFFFFFF,#FFFFFFFF,#FFFFFFFF",
            "#FFF25A5A,#FFF2845A,#FFF2B35A,#FFF2DE5A,#FFB8E05A,#FF5AD08A,#FF5AC8E0,#FF5A96E0,#FF7A6AE0,#FFFFFFFF,#FFB05AE0,#FFFFFFFF",
            "#FFFFB3BA,#FFFFDFBA,#FFFFFFBA,#FFBAFFC9,#FFBAE1FF,#FFD5BAFF,#FFFFBAE8,#FFC9F0E4,#FFF0E1C9,#FFFFFFFF,#FFE1E1E1,#FFFFFFFF",
            "#FF1E88E5,#FF1976D2,#FF1565C0,#FF039BE5,#FF0288D1,#FF0277BD,#FF00ACC1,#FF0097A7,#FF00838F,#FFFFFFFF,#FF26A69A,#FFFFFFFF"
    };

    private static final String[] CELL_BGS = {
            "ac-769482,bc-686758,cc-1133690,dc-32768,ec-7278960,fc-16744448,gc-10496,hc-16728876,ic-12627531,kc-5317",
            "ac-16121850,bc-8388480,cc-16711681,dc-16776961,ec-65281,fc-8372160,gc-4144960,hc-65536,ic-16744320,kc-8355712",
            "ac-3620674,bc-3620674,cc-3620674,dc-3620674,ec-3620674,fc-3620674,gc-3620674,hc-3620674,ic-3620674,kc-3620674"
    };

    public static ArrayList<String> getThemeNames() {
        // Returns a new list, so callers can change it without touching THEMES.
        return new ArrayList<String>(Arrays.asList(THEMES));
    }

    /**
     * 解析主题字符串，空字符串使用第一个主题
     */
    public static int[][] getThemeColors(String theme) {
        if (TextUtils.isEmpty(theme)) {
            theme = THEMES[0];
        }
        String[] values = theme.split(",");
        // The row count rounds up: 12 values give 4 rows, and 10 values also give 4, with the last
        // row's unused slots left 0.
        int[][] colors = new int[(values.length + 2) / 3][3];
        for (int i = 0; i < values.length; i++) {
            // Drops the first character and parses the rest as hex through long, so values above
            // 0x7FFFFFFF fit; the int cast keeps the ARGB bits, e.g. #FFF25A5A becomes 0xFFF25A5A.
            // A bad digit throws NumberFormatException.
            colors[i / 3][i % 3] = (int) Long.parseLong(values[i].trim().substring(1), 16);
        }
        return colors;
    }

    public static int[][] resolveTheme(String theme) {
        return getThemeColors(theme);
    }

    public static String encodeThemeColors(int[][] colors) {
        StringBuilder result = new StringBuilder();
        for (int[] row : colors) {
            for (int color : row) {
                if (result.length() > 0) {
                    result.append(',');
                }
                // %08X prints a negative int as its unsigned bits, so 0xFFF25A5A is written as
                // #FFF25A5A and parses back to the same value.
                result.append(String.format("#%08X", color));
            }
        }
        return result.toString();
    }

    /**
     * 彩色键盘的单元格背景配置，格式见 LockSecurityNumberColorPhotoView.setCellBg
     */
    public static ArrayList<String> getCellBgConfigs() {
        return new ArrayList<String>(Arrays.asList(CELL_BGS));
    }
}

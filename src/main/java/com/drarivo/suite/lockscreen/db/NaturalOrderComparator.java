/*
 * Orders strings so that embedded digit runs compare by numeric value, which runMigrations relies
 * on for names like 9.sql and 10.sql. compare skips spaces and zeros before each step. Where both
 * sides reach digit runs it calls compareNumericRuns; otherwise it compares single characters.
 */
package com.drarivo.suite.lockscreen.db;

import java.util.Comparator;

public class NaturalOrderComparator implements Comparator<Object> {
    // Compares two digit runs: the longer run wins, otherwise the first differing digit decides
    int compareNumericRuns(String one, String two){
        int i = 0, j = 0;
        int c = 0;

        while (true){
            // get the relevant char (0 if we're beyond string end)
            char ch1 = charAtOrNull(one, i);
            char ch2 = charAtOrNull(two, j);

            boolean white1 = Character.isDigit(ch1);
            boolean white2 = Character.isDigit(ch2);
            // Both runs ended at the same length, so c, set by the first differing digit, decides;
            // 0 means the runs are equal.
            if (!white1 && !white2){
                return c;
            }else{
                if (!white1){
                    return -1;
                }

                if (!white2){
                    return 1;
                }
            }

            if (ch1 < ch2){
                if (c == 0){
                    c = -1;
                }
            }else if (ch1 > ch2){
                if (c == 0){
                    c = 1;
                }
            }else if (ch1 == 0 && ch2 == 0){
                return c;
            }

            ++i;
            ++j;
        }
    }

    @Override
    public int compare(Object o1, Object o2){
        // toString is called on both arguments, so null elements throw NullPointerException.
        String one = o1.toString();
        String two = o2.toString();

            int i, j, c;
        int lz1, lz2;

        i = j = 0;

        for (;;){
            lz1 = lz2 = 0;

            char ch1 = charAtOrNull(one, i);
            char ch2 = charAtOrNull(two, j);

            // A space resets lz1, so it counts only the zeros directly before the current
            // position.
            for (;Character.isSpaceChar(ch1) || ch1 == '0'; ch1 = charAtOrNull(one, i)){
                if (ch1 == '0'){
                    lz1++;
                }else{
                    lz1 = 0;
                }
                ++i;
            }

            for (; Character.isSpaceChar(ch2) || ch2 == '0'; ch2 = charAtOrNull(two, j)){
                if (ch2 == '0'){
                    lz2++;
                }else{
                    lz2 = 0;
                }
                ++j;
            }

            if (Character.isDigit(ch1) && Character.isDigit(ch2)){
                // Example: file9 vs file10 meet '9' and '1'; the digit 9 is larger, but the second
                // run is longer, so -1 results.
                if ((c = compareNumericRuns(one.substring(i), two.substring(j))) != 0){
                    return c;
                }    // If equal, the first different number counts
            }

            if (ch1 == 0 && ch2 == 0){
                // Both strings have ended; for "a0" vs "a", lz1=1 and lz2=0, so "a0" sorts after
                // "a".
                return lz1 - lz2;
            }

            if (ch1 < ch2){
                return -1;
            }else if (ch1 > ch2){
                return +1;
            }

            ++i;
            ++j;
        }
    }

    static char charAtOrNull(String string, int index){
        if (index >= string.length()){
            // NUL past the end is neither a digit nor a space, which ends both skip loops and
            // digit runs.
            return 0;
        }
        return string.charAt(index);
    }
}

/*
 * Builds a new theme view for a numeric theme id, using only the context constructor, and returns
 * it through the ThemeView interface; each call makes a fresh instance.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.content.Context;

public class ThemeViewFactory {
    // Maps a theme id to its view; unknown ids fall back to the default theme.
    public static ThemeView create(Context context, int theme) {
        // Declared as BaseThemeView, so every class named in the switch must extend it; the return
        // widens it to ThemeView, which BaseThemeView implements.
        BaseThemeView themeView;
        switch (theme) {
            // Case 0 and default share one branch, so any id outside 1 to 19, such as 20 or −1,
            // gets DefaultThemeView. Exact case labels still match first, so 1 reaches its own
            // branch even though default is listed earlier.
            case 0:
            default:
                themeView = new DefaultThemeView(context);
                break;
            // Ids 1 through 19 each map to exactly one class; 1 gives the pulsing music-note theme
            // and 3 the date-week theme with split descriptions.
            case 1:
                themeView = new MusicNoteThemeView(context);
                break;
            case 2:
                themeView = new LinesThemeView(context);
                break;
            case 3:
                themeView = new DateWeekThemeView(context);
                break;
            case 4:
                themeView = new DateThemeView(context);
                break;
            case 5:
                themeView = new DateThemeView2(context);
                break;
            case 6:
                themeView = new ClockThemeView(context);
                break;
            case 7:
                themeView = new DateClockThemeView(context);
                break;
            case 8:
                themeView = new MusicThemeView(context);
                break;
            case 9:
                themeView = new WeekThemeView2(context);
                break;
            case 10:
                themeView = new DateSlideThemeView(context);
                break;
            case 11:
                themeView = new FlipClockThemeView(context);
                break;
            case 12:
                themeView = new DateContainerThemeView(context);
                break;
            case 13:
                themeView = new WeekThemeView(context);
                break;
            case 14:
                themeView = new NewYearThemeView(context);
                break;
            case 15:
                themeView = new NotificationThemeView(context);
                break;
            case 16:
                themeView = new ThemeView16(context);
                break;
            case 17:
                themeView = new ThemeView17(context);
                break;
            case 18:
                themeView = new Theme18View(context);
                break;
            case 19:
                themeView = new Theme19View(context);
                break;
        }
        return themeView;
    }
}

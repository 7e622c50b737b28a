/*
 * Checks the lock-screen themes that ThemeViewFactory builds for ids 0 to 19: each id maps to its
 * own class with a music controller, and an unknown id falls back to DefaultThemeView. Further
 * tests check how the battery, clock colon, transition and description code size, fade and place
 * their views. The lock-screen tests store the theme id, show the lock screen through LockProcess,
 * lay the root out at 720 by 1280 px and collect texts with shownTexts. Private fields such as
 * lockScreenView, colonView, notificationList and charsPerLine are read through ReflectionHelpers,
 * so renaming them breaks these tests.
 */
package com.drarivo.suite.lockscreen.view.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.event.IntTriple;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.controller.LockScreenViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ThemeViewFactoryTest {

    @Test
    public void eachThemeIdBuildsItsOwnThemeWithMusicControls() {
        Context context = RuntimeEnvironment.getApplication();
        Set<Class<?>> kinds = new HashSet<Class<?>>();
        // Every id must build a theme, and each built class goes into a set; the later size check
        // of 20 fails if two ids ever map to the same class.
        for (int id = 0; id < 20; id++) {
            ThemeView theme = ThemeViewFactory.create(context, id);
            assertNotNull(theme.getMusicControllerView());
            kinds.add(theme.getClass());
        }
        assertEquals(20, kinds.size());
        // An unknown id falls back to the default theme.
        assertTrue(ThemeViewFactory.create(context, 42) instanceof DefaultThemeView);
    }

    @Test
    public void batteryEventShowsTheLevelInPercent() {
        DefaultThemeView theme = (DefaultThemeView) ThemeViewFactory.create(RuntimeEnvironment.getApplication(), 0);
        // The expected 50% is 30 of 60, so the reading is the first value over the second. The
        // third value does not enter the shown text.
        theme.setDataSource(new IntTriple(30, 60, 2));
        assertEquals("50%", ((TextView) theme.findViewById(R.id.txt_battery)).getText().toString());
    }

    /** The music and week themes draw their time colon 5 dp square. */
    @Test
    public void musicAndWeekThemesSizeTheirTimeColon() {
        for (ThemeView theme : new ThemeView[] {new MusicThemeView(RuntimeEnvironment.getApplication()),
                new WeekThemeView2(RuntimeEnvironment.getApplication())}) {
            // colonView is a private field of the clock_time view, reached through reflection.
            View colon = ReflectionHelpers.getField(((View) theme).findViewById(R.id.clock_time), "colonView");
            // The size is converted from dp to px and truncated as an int cast does. For example,
            // density 1 gives 5 px and density 2 gives 10 px.
            int size = (int) (5 * colon.getResources().getDisplayMetrics().density);
            assertEquals(size, colon.getLayoutParams().width);
            assertEquals(size, colon.getLayoutParams().height);
        }
    }

    /** The default and clock themes fade their charging box, with the battery reading in it, as the page is swiped away. */
    @Test
    public void swipingTheDefaultAndClockThemesFadesTheBatteryReading() {
        // Per the method's comment, 0 is the default theme and 6 is the clock theme.
        for (int id : new int[]{0, 6}) {
            ThemeView theme = ThemeViewFactory.create(RuntimeEnvironment.getApplication(), id);
            // At half progress, the battery reading's effective alpha must reach exactly zero.
            theme.setTransitionProgress(0.5f, 0f, false);
            float alpha = 1;
            // Alphas are multiplied from the text up to, but not including, the theme view, so a
            // fade on any enclosing box counts as well as a fade on the text itself.
            for (View v = ((View) theme).findViewById(R.id.txt_battery); v != theme; v = (View) v.getParent()) {
                alpha *= v.getAlpha();
            }
            assertEquals(0f, alpha, 0f);
        }
    }

    /** On the lock screen each theme's clock, date and texts are light on the wallpaper and lie on the screen above the unlock bar. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void eachThemeShowsLightTextsOnTheScreen() {
        for (int id = 0; id < 20; id++) {
            // The theme is stored before showLockScreen, so the new lock screen builds the
            // selected theme.
            AppSettings2.setSelectedLockScreenTheme(id);
            NiceLockApplication app = LockProcess.showLockScreen();
            // lockScreenView is the theme view that LockScreenViewController holds privately.
            View theme = ReflectionHelpers.getField(app.getLockStateManager().getViews().get(LockScreenViewController.class.getName()), "lockScreenView");
            View root = theme.getRootView();
            // At the xhdpi qualifier, 720 by 1280 px is the 360 by 640 dp screen, so laid-out
            // positions match the configured display.
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            int[] bar = new int[2];
            // bar receives the unlock view's window position; bar[1] is its top edge, which each
            // text's bottom may not pass.
            root.findViewById(R.id.unlock).getLocationInWindow(bar);
            java.util.List<TextView> texts = new java.util.ArrayList<TextView>();
            shownTexts(theme, texts);
            // Each theme must show at least three non-empty texts; the id goes into the failure
            // message.
            assertTrue("theme " + id, texts.size() >= 3);
            android.graphics.Rect shown = new android.graphics.Rect();
            for (TextView text : texts) {
                int color = text.getCurrentTextColor();
                String name = "theme " + id + " " + text.getText() + " " + Integer.toHexString(color);
                // A text counts as light only when each of red, green and blue is at least 0xC0
                // (192 of 255); alpha is not checked.
                assertTrue(name, android.graphics.Color.red(color) >= 0xC0
                        && android.graphics.Color.green(color) >= 0xC0 && android.graphics.Color.blue(color) >= 0xC0);
                // A false return means the view is fully clipped. A visible height equal to the
                // view's height means it is not cut off vertically.
                assertTrue(name, text.getGlobalVisibleRect(shown) && shown.height() == text.getHeight() && shown.bottom <= bar[1]);
            }
        }
    }

    /** With two notifications posted, each theme's clock and date, as its code moves them, lie on the screen above the first row. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void eachThemeKeepsItsClockAndDateAboveTheNotificationRows() {
        // Each id from 0 to 19 except 11 is checked.
        for (int id : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 16, 17, 18, 19}) {
            AppSettings2.setSelectedLockScreenTheme(id);
            NiceLockApplication app = LockProcess.showLockScreen();
            View theme = ReflectionHelpers.getField(app.getLockStateManager().getViews().get(LockScreenViewController.class.getName()), "lockScreenView");
            View root = theme.getRootView();
            // Each of the two posts follows a fresh layout and gets 2 s of looper time, so the
            // rows and any clock moves that the theme makes in response can finish.
            for (int i = 0; i < 2; i++) {
                root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 720, 1280);
                android.app.Notification n = new android.app.Notification.Builder(app, "messages").setSmallIcon(android.R.drawable.sym_action_chat)
                        .setContentTitle("Bob " + i).setContentText("Call me").build();
                // A new SystemNotificationListener is built for each post and handed a
                // com.android.mms notification with id 20 or 21.
                org.robolectric.Robolectric.buildService(com.drarivo.suite.lockscreen.service.SystemNotificationListener.class).create().get()
                        .onNotificationPosted(new android.service.notification.StatusBarNotification("com.android.mms", "com.android.mms", 20 + i, null, 0, 0, 0, n,
                                android.os.Process.myUserHandle(), System.currentTimeMillis()));
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            }
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            // notificationList is the private row container inside notification_list_view; the top
            // of its first child is the line the clocks must stay above.
            android.view.ViewGroup rows = ReflectionHelpers.getField(root.findViewById(R.id.notification_list_view), "notificationList");
            android.graphics.Rect row = new android.graphics.Rect();
            assertTrue("theme " + id, rows.getChildAt(0).getGlobalVisibleRect(row));
            java.util.List<TextView> texts = new java.util.ArrayList<TextView>();
            // Theme 16 narrows its analog clock into the band above the rows, with its date box beside it.
            shownTexts(id == 16 ? theme.findViewById(R.id.analog_date_box) : theme, texts);
            android.graphics.Rect shown = new android.graphics.Rect();
            int clocks = 0;
            for (TextView text : texts) {
                // Only a ClockView, or a text whose parent is a FlipClockView, counts as clock or
                // date; other texts in the theme are not checked here.
                if (text instanceof com.drarivo.suite.lockscreen.view.custom.ClockView || text.getParent() instanceof com.drarivo.suite.lockscreen.view.custom.FlipClockView) {
                    clocks++;
                    String name = "theme " + id + " " + text.getText();
                    // A top of 0 or more keeps the text from being pushed above the screen.
                    assertTrue(name, text.getGlobalVisibleRect(shown) && shown.top >= 0);
                    assertTrue(name + " " + shown + " row " + row, shown.bottom <= row.top);
                }
            }
            // At least two such texts, the clock and the date, must be found, so a theme whose
            // clock is hidden entirely fails instead of passing vacuously.
            assertTrue("theme " + id, clocks >= 2);
        }
    }

    /** A description whose second column opens with a comma hangs the comma under the first column; every later character stays inside its column. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aColumnOpeningWithACommaKeepsTheLaterCharactersInTheirColumns() {
        ThemeView theme = ThemeViewFactory.create(RuntimeEnvironment.getApplication(), 1);
        TextView description = (TextView) ((View) theme).findViewById(R.id.txt_description);
        // This first pass, with 100 copies of one character, only serves to measure the view, so
        // that charsPerLine, the number of characters per column, can be read.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 100; i++) {
            text.append('\u6d77');
        }
        theme.setDescription(text);
        description.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int column = ReflectionHelpers.getField(description, "charsPerLine");
        // The text becomes exactly three columns, with the second column's first character
        // replaced by a comma. For example, charsPerLine 10 gives 30 characters with the comma at
        // index 10.
        text.setLength(3 * column);
        text.setCharAt(column, '\uff0c');
        theme.setDescription(text);
        description.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        description.layout(0, 0, description.getMeasuredWidth(), description.getMeasuredHeight());
        final java.util.List<float[]> spots = new java.util.ArrayList<float[]>();
        // The Canvas subclass records each drawText position instead of drawing, so exactly one
        // call per character is expected.
        description.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(description.getWidth(),
                description.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String s, float x, float y, android.graphics.Paint paint) {
                spots.add(new float[] {x, y});
            }
        });
        assertEquals(3 * column, spots.size());
        for (int i = 0; i < spots.size(); i++) {
            // Only the hung comma may fall past the view's height; every other character's
            // baseline must stay within it.
            if (i != column) {
                assertTrue("character " + i + " of " + 3 * column, spots.get(i)[1] <= description.getHeight());
            }
        }
    }

    private static void shownTexts(View view, java.util.List<TextView> texts) {
        // isShown covers the view and all of its ancestors, but alpha 0 is tested only on each
        // visited view. Returning early also skips the subtree of a fully transparent view.
        if (!view.isShown() || view.getAlpha() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((TextView) view);
        }
        // The recursion runs after the TextView check, so a TextView that is also a ViewGroup
        // would add itself and then its children.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            shownTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Theme 16 starts with its clock wide, which hides the charging box and the battery reading in it. */
    @Test
    public void theme16OnTheLockScreenHidesTheBatteryWhileItsClockIsWide() {
        AppSettings2.setSelectedLockScreenTheme(16);
        NiceLockApplication app = LockProcess.showLockScreen();
        // The view is looked up in the lock screen's content view, and isShown is false if any
        // ancestor, such as the charging box, is hidden.
        assertFalse(app.getLockStateManager().getContentView().findViewById(R.id.txt_battery).isShown());
    }

    /** The theme picked in the settings shows on the lock screen; a tap on the NewYear sheep plays its sound. */
    @Test
    public void newYearSheepOnTheLockScreenPlaysItsSound() {
        AppSettings2.setSelectedLockScreenTheme(14);
        NiceLockApplication app = LockProcess.showLockScreen();
        // The controller is found in the state manager's view map under its class name, the same
        // key the other lock-screen tests use.
        Object screen = app.getLockStateManager().getViews().get(LockScreenViewController.class.getName());
        NewYearThemeView theme = ReflectionHelpers.getField(screen, "lockScreenView");
        // layout_14_show_img is the sheep's view in theme 14, clicked through the shown content
        // view rather than the theme object.
        app.getLockStateManager().getContentView().findViewById(R.id.layout_14_show_img).performClick();
        // soundPlayer's private SoundPool is read so that its shadow can tell whether the newyear
        // raw resource was played.
        SoundPool sounds = ReflectionHelpers.getField(theme.soundPlayer, "soundPool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.newyear));
    }
}

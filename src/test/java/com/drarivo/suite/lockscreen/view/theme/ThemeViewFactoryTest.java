package com.drarivo.suite.lockscreen.view.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.event.IntTriple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ThemeViewFactoryTest {

    @Test
    public void eachThemeIdBuildsItsOwnThemeWithMusicControls() {
        Context context = RuntimeEnvironment.getApplication();
        Set<Class<?>> kinds = new HashSet<Class<?>>();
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
        theme.setDataSource(new IntTriple(30, 60, 2));
        assertEquals("50%", ((TextView) theme.findViewById(R.id.txt_battery)).getText().toString());
    }
}

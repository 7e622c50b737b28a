package com.drarivo.suite.lockscreen.view.musiccontroller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MusicControllerViewTest {

    @Test
    public void nextButtonSendsTheNextKeyToThePlayer() {
        Application app = RuntimeEnvironment.getApplication();
        MusicControllerView controls = new MusicControllerView(app);
        // This player takes its keys as MEDIA_BUTTON broadcasts only.
        controls.curPlayerPackage = "tunein.player";

        controls.findViewById(R.id.img_music_next).performClick();

        List<Integer> keys = new ArrayList<Integer>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
                assertEquals("tunein.player", intent.getPackage());
                KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                keys.add(key.getAction());
                assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, key.getKeyCode());
            }
        }
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.ACTION_DOWN, (int) keys.get(0));
        assertEquals(KeyEvent.ACTION_UP, (int) keys.get(1));
    }
}

package com.drarivo.suite.lockscreen.view.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.HostState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A web page dialog: the page takes the window below its action bar, whose image buttons carry their words. */
@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {

    @Test
    public void pageFillsTheDialogUnderItsActionBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewDialog dialog = new WebViewDialog(activity);
        dialog.showWebPage("http://127.0.0.1:9/agreement.html", "Agreement", true);
        shadowOf(Looper.getMainLooper()).idle();
        View frame = dialog.getFrame();
        // The page fills its container (a host WebView measures nothing of its own).
        View page = frame.findViewById(R.id.content_container);
        assertEquals(page, frame.findViewById(R.id.web_view).getParent());
        assertEquals(frame.findViewById(R.id.action_bar).getBottom(), page.getTop());
        assertTrue(page.getHeight() > frame.getHeight() / 2);
        HostState.assertWordOn(frame.findViewById(R.id.back_arrow), activity.getString(R.string.back_arrow));
        HostState.assertWordOn(frame.findViewById(R.id.btn_commit), activity.getString(R.string.btn_commit));
    }
}

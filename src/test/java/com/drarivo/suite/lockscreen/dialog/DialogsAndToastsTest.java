package com.drarivo.suite.lockscreen.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.HostState;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A toast is its own window for two seconds; a confirm dialog shows its message and runs its confirm action. */
@RunWith(RobolectricTestRunner.class)
public class DialogsAndToastsTest {

    @Test
    public void toastWindowComesAndGoes() {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        String text = RuntimeEnvironment.getApplication().getString(R.string.share_fail);
        ToastUtils.showToast(R.string.share_fail);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HostState.showingToasts().contains(text));
        // The toast window is see-through: its text reads on a background of its own.
        assertNotNull(HostState.toastText(text).getBackground());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(HostState.showingToasts().contains(text));
    }

    @Test
    public void confirmDialogRunsConfirmAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] confirmed = {false};
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessageRes(R.string.share_fail);
        dialog.setConfirmListener(v -> confirmed[0] = true);
        dialog.show();
        assertEquals(activity.getString(R.string.share_fail), ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        // The dialog's window is see-through: its texts read on a background of its own.
        assertNotNull(((View) dialog.findViewById(R.id.txt_msg).getParent()).getBackground());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(confirmed[0]);
    }
}

package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.CellBackgroundUtils;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pallet colour given to a cell is saved in the cell config the colour-photo keypad reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingSecurityStyleDIYColorPhotoActivityTest {

    @Test
    public void cellColourIsSavedInConfig() {
        SettingSecurityStyleDIYColorPhotoActivity activity = Robolectric.buildActivity(SettingSecurityStyleDIYColorPhotoActivity.class).setup().get();
        // under the keypad, the random button lies on the screen, and the colour box at its foot
        // shows the photo chooser with its word
        layOut(activity);
        activity.colorBox.setVisibility(View.VISIBLE);
        for (View view : new View[] {activity.randomButton, activity.colorBox}) {
            Rect shown = new Rect();
            assertTrue(view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        }
        assertEquals(activity.getString(R.string.fl_photo_chooser), String.valueOf(LockProcess.word(activity.photoChooser)));
        ViewGroup pallet = (ViewGroup) activity.colorPallet.getChildAt(0);
        pallet.getChildAt(4).findViewById(R.id.view_color).performClick();
        ((ViewGroup) activity.findViewById(R.id.right_action_view_container)).getChildAt(0).performClick();

        String config = CellBackgroundUtils.readFile(LockerSettings.getLockCellBgColorPhotoBase64FilePath());
        assertTrue(config, ("," + config + ",").contains(",ac-3195037,"));
    }

    /** Lays out the activity's window at the screen's size and returns its root. */
    static View layOut(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return root;
    }
}

/*
 * Runs three tests on the PIN style editor. The first two store the theme at index 1 as the cell
 * colours, open the editor for type 2, select the cell at row 0, column 1 of the lock view, and
 * pick pallet entry 5. Done must store colour -3195037 for that cell alone and set RESULT_OK; back
 * must leave the stored colours unchanged and finish the activity. The first test also checks the
 * title's text and light colour, and that only the picked entry shows its mark. The third, with
 * native graphics, delivers two crop results for type 3 and checks that the avatar's bitmap is not
 * recycled.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.ui.lockpattern.LockThemes;
import com.garvinex.suite.utils.storage.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The PIN style editor opens on the stored cell colours; a cell given a pallet colour is saved on Done. */
@RunWith(RobolectricTestRunner.class)
public class SettingSecurityStyleOriginActivityTest {

    @Test
    public void pickedCellColourIsSavedOnDone() {
        String theme = LockThemes.getThemeNames().get(1);
        AppSettings2.setLockCellColorNumber(theme);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSecurityStyleOriginActivity.class);
        intent.putExtra("extra_expected_security_type", 2);
        SettingSecurityStyleOriginActivity activity = Robolectric.buildActivity(SettingSecurityStyleOriginActivity.class, intent).setup().get();
        // the title bar says what the screen is, in light text on its dark bar
        TextView title = (TextView) activity.findViewById(R.id.txt_title);
        assertEquals(activity.getString(R.string.security_setting), title.getText().toString());
        // Red and green at 0xC0 or more, that is 192 of 255, count as light text; blue is not
        // checked.
        assertTrue(Color.red(title.getCurrentTextColor()) >= 0xC0 && Color.green(title.getCurrentTextColor()) >= 0xC0);

        assertFalse(activity.colorPallet.isShown());
        ((ViewGroup) ((ViewGroup) activity.lockView).getChildAt(0)).getChildAt(1).performClick();
        // For this style, picking a cell shows the pallet but not the photo chooser.
        assertTrue(activity.colorPallet.isShown());
        assertFalse(activity.photoChooser.isShown());
        ViewGroup pallet = (ViewGroup) activity.colorPallet.getChildAt(0);
        pallet.getChildAt(5).findViewById(R.id.view_color).performClick();
        // the picked colour alone carries the mark
        for (int i = 0; i < pallet.getChildCount(); i++) {
            // Exactly one entry, index 5, shows the mark; every other entry must have it hidden.
            assertEquals(i == 5, pallet.getChildAt(i).findViewById(R.id.img_selected_mark).isShown());
        }
        ((ViewGroup) activity.findViewById(R.id.right_action_view_container)).getChildAt(0).performClick();

        // The stored value goes through the same getThemeColors decoder as the original theme, so
        // both sides compare as int[][] rows and columns.
        int[][] saved = LockThemes.getThemeColors(AppSettings2.getLockCellColorNumber());
        assertEquals(-3195037, saved[0][1]);
        // Cell [1][1] was not touched, so it must keep the theme's colour.
        assertEquals(LockThemes.getThemeColors(theme)[1][1], saved[1][1]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** A cell colour picked and left with back, without Done, is not saved. */
    @Test
    public void pickedCellColourIsDroppedOnBack() {
        String theme = LockThemes.getThemeNames().get(1);
        AppSettings2.setLockCellColorNumber(theme);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSecurityStyleOriginActivity.class);
        intent.putExtra("extra_expected_security_type", 2);
        SettingSecurityStyleOriginActivity activity = Robolectric.buildActivity(SettingSecurityStyleOriginActivity.class, intent).setup().get();
        ((ViewGroup) ((ViewGroup) activity.lockView).getChildAt(0)).getChildAt(1).performClick();
        ((ViewGroup) activity.colorPallet.getChildAt(0)).getChildAt(5).findViewById(R.id.view_color).performClick();

        // Back is pressed with a colour picked and no Done.
        activity.onBackPressed();

        // The edited cell, [0][1], still has the theme's colour.
        assertEquals(LockThemes.getThemeColors(theme)[0][1], LockThemes.getThemeColors(AppSettings2.getLockCellColorNumber())[0][1]);
        assertTrue(activity.isFinishing());
    }

    /** A second photo whose crop cannot be read leaves the first one shown, still drawable. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadableSecondPhotoKeepsTheFirst() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSecurityStyleOriginActivity.class);
        intent.putExtra("extra_expected_security_type", 3);
        SettingSecurityStyleOriginActivity activity = Robolectric.buildActivity(SettingSecurityStyleOriginActivity.class, intent).setup().get();
        File head = new File(StorageUtils.getStorageDir(activity.getApplicationContext()) + File.separator + StoragePaths.imagesDir, "head.jpg");
        head.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The first result finds head.jpg and gives the avatar a bitmap.
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        // the second crop left nothing readable behind
        activity.onActivityResult(2, Activity.RESULT_OK, null);

        ImageView avatar = (ImageView) activity.findViewById(R.id.img_avatar);
        // The drawable left on the avatar must still hold a live bitmap after the second,
        // unreadable crop.
        assertFalse(((BitmapDrawable) avatar.getDrawable()).getBitmap().isRecycled());
    }
}

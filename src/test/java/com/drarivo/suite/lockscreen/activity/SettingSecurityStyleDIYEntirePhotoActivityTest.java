/*
 * Opens the whole-photo style screen in change-type mode, with 4097 expected while the stored type
 * is 0, and checks that the colour pallet is hidden. It writes a red 90x120 JPEG under the crop
 * file name in the images folder, reports the crop result, and clicks Done, the first action in
 * the right action container. The stored background path must then point to a non-empty file under
 * getFilesDir. The next activity for result must be the whole-photo password screen in ADD mode.
 * The photo has to exist before onActivityResult reads it.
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
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.garvinex.suite.utils.storage.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A cropped gallery photo is stored as the whole-photo keypad background; Done goes on to set the code. */
@RunWith(RobolectricTestRunner.class)
public class SettingSecurityStyleDIYEntirePhotoActivityTest {

    @Test
    public void croppedPhotoIsStoredAsBackground() throws Exception {
        // The stored type 0 differs from the expected type 4097 passed below.
        AppSettings2.setLockSecurityType(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingSecurityStyleDIYEntirePhotoActivity.class);
        intent.putExtra("extra_change_type", true);
        intent.putExtra("extra_expected_security_type", 4097);
        SettingSecurityStyleDIYEntirePhotoActivity activity = Robolectric.buildActivity(SettingSecurityStyleDIYEntirePhotoActivity.class, intent).setup().get();
        assertFalse(activity.colorPallet.isShown());
        // The crop file name is the one the stored path must end with in the check below.
        File crop = new File(StorageUtils.getStorageDir(activity) + File.separator + StoragePaths.imagesDir, "unlock_cell_diy_bg_img.jpg");
        crop.getParentFile().mkdirs();
        Bitmap photo = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(crop)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Request code 3 with null data; the activity picks the crop up from the file, not from an
        // Intent.
        activity.onActivityResult(3, Activity.RESULT_OK, null);
        ((ViewGroup) activity.findViewById(R.id.right_action_view_container)).getChildAt(0).performClick();

        String path = LockerSettings.getLockCellBgEntirePhotoPath();
        // The expected path is built from getFilesDir independently of StorageUtils, so it also
        // pins where the storage directory lies.
        assertEquals(activity.getFilesDir().getPath() + File.separator + StoragePaths.imagesDir + File.separator + "unlock_cell_diy_bg_img.jpg", path);
        // length() is 0 for a missing file, so this checks both that the file exists and that it
        // has content.
        assertTrue(new File(path).length() > 0);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SettingSecurityPasswordDIYEntirePhotoActivity.class.getName(), next.getComponent().getClassName());
        // The password screen is asked to add a new code, not to change one.
        assertEquals(SecuritySettingsFragment.SecurityMode.ADD, next.getSerializableExtra("extra_mode"));
    }
}

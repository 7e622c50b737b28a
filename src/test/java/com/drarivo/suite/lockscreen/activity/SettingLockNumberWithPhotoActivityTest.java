/*
 * Drives the photo-PIN setup screen in ADD mode under Robolectric. A small JPEG is written where
 * the crop step leaves its output, the crop result is reported to the activity, and the PIN 1234
 * is typed twice through layOut and type1234, borrowed from SettingLockNumberActivityTest. The
 * photo is on disk before onActivityResult runs, and both entries come after it, so the saved
 * settings can hold the photo beside the password.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.storage.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A PIN typed twice on the photo-PIN screen, after a photo is picked, is the lock password, with type 4 and the photo. */
@RunWith(RobolectricTestRunner.class)
public class SettingLockNumberWithPhotoActivityTest {

    @Test
    public void pinTypedTwiceIsTheLockPassword() throws Exception {
        ToastUtils.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingLockNumberWithPhotoActivity.class);
        intent.putExtra("extra_mode", SecuritySettingsFragment.SecurityMode.ADD);
        SettingLockNumberWithPhotoActivity activity = Robolectric.buildActivity(SettingLockNumberWithPhotoActivity.class, intent).setup().get();
        // The lock view is laid out before type1234 touches it; the same helper pair is shared
        // with the plain PIN test.
        SettingLockNumberActivityTest.layOut(activity.lockView);

        // the crop step leaves the picked photo as head.jpg in the images folder
        File dir = new File(StorageUtils.getStorageDir(activity.getApplicationContext()) + File.separator + StoragePaths.imagesDir);
        // mkdirs comes first because FileOutputStream cannot create a missing folder.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "head.jpg"))) {
            // A blank 40x40 bitmap compressed at JPEG quality 90 is enough for a decodable file;
            // the try block closes the stream before the activity reads it.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Request code 20 with an empty Intent: the activity gets the photo from head.jpg, not
        // from the result's data.
        activity.onActivityResult(20, Activity.RESULT_OK, new Intent());

        SettingLockNumberActivityTest.type1234(activity.lockView);
        // The second, identical entry confirms the first.
        SettingLockNumberActivityTest.type1234(activity.lockView);

        assertEquals("1234", LockerSettings.getLockPatternPassword());
        assertEquals(4, LockerSettings.getLockSecurityType());
        // The photo is stored as Base64 text, so a non-empty string shows it was saved.
        assertFalse(TextUtils.isEmpty(LockerSettings.getLockAvatarNumberBase64()));
    }
}

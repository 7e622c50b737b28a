/*
 * Entry point for contributing a wallpaper. On start it opens the system image picker, turns the
 * picked Uri into a local file path, checks that the file is an image and starts
 * WallpaperContributeActivity with it. Result 103 can save the image as the selected wallpaper and
 * notify the keyguard service. Results 102 and 104, and a cancelled pick, just finish. Result 105
 * or an unusable pick shows a failure toast and reopens this screen with CLEAR_TOP so a new pick
 * can start.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Window;

import com.garvinex.suite.utils.image.ImageUtils;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

import java.util.Calendar;

public class WallpaperContributeEnterActivity extends BaseActivity {

    /**
     * The request codes 100 and 101 tell the picker's answer apart from the contribute screen's
     * answer.
     */
    private final int pickRequestCode = 100, contributeRequestCode = 101;

    @Override
    protected void initViews() {
        // requestWindowFeature must run before any content view is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initData() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The picker's answer comes back in onActivityResult under pickRequestCode.
        startActivityForResult(intent, pickRequestCode);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickRequestCode && resultCode == RESULT_OK) {
            try {
                // A missing Intent or Uri throws here and lands in the Throwable catch below, the
                // same as a bad path.
                String imageUri = data.getData().toString();
                String localPath = ImageUtils.getPathFromUri(WallpaperContributeEnterActivity.this, Uri.parse(imageUri));
                if (TextUtils.isEmpty(localPath) || !ImageUtils.isImageFile(localPath)) {
                    // The bare exception only routes an empty or non-image path into the shared
                    // failure handling.
                    throw new Exception();
                } else {
                    startContributeActivity(localPath);
                }
            } catch (Throwable e) {
                ToastUtils.showToast(R.string.wallpaper_contribute_select_image_fail);
                Intent intent = new Intent(this, WallpaperContributeEnterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Starting this same class again reopens the pick step after the failure toast.
                startActivity(intent);
            }
        } else if (requestCode == contributeRequestCode && resultCode == 103) {
            // The flag defaults to false, so a 103 result without it finishes without touching the
            // wallpaper.
            boolean needWallpaper = data.getBooleanExtra("wallpaper_contribute_need_wallpaper", false);
            if (needWallpaper) {
                String desc = data.getStringExtra("wallpaper_contribute_desc");
                String localPath = data.getStringExtra("wallpaper_contribute_local_path");
                if (!TextUtils.isEmpty(localPath)) {
                    Wallpaper wallpaper = new Wallpaper();
                    // The local file path is stored as the origin image URL of a new Wallpaper
                    // record.
                    wallpaper.setOriginImageUrl(localPath);
                    wallpaper.setDescription(desc);
                    AppSettings2.setSelectedWallpaper(wallpaper);
                    // The manual-set date is stamped with the current time.
                    AppSettings2.setManualSetWallpaperDate(Calendar.getInstance().getTime());
                    try {
                        ((NiceLockApplication) getApplication()).getKeyguardService().notifyWallpaperChanged();
                    } catch (RemoteException e) {
                        // A failed remote notify is only printed. The wallpaper is already saved
                        // and the delayed broadcast is still posted.
                        e.printStackTrace();
                    }
                    // Runs 800 ms later, after this activity has already called finish below.
                    getHandler().postDelayed(new WallpaperContributeBroadcastRunnable(this), 800L);
                }

            }
            finish();
        } else if (requestCode == contributeRequestCode && resultCode == 102) {
            finish();
        } else if (requestCode == contributeRequestCode && resultCode == 104) {
            // Result 104 is handled the same way as cancel.
            finish();
        } else if (requestCode == pickRequestCode && resultCode == RESULT_CANCELED) {
            // Backing out of the picker ends the whole flow.
            finish();
        } else if (requestCode == contributeRequestCode && resultCode == 105) {
            // Result 105 from the contribute screen gives the same toast and restart as a bad
            // pick.
            ToastUtils.showToast(R.string.wallpaper_contribute_select_image_fail);
            Intent intent = new Intent(this, WallpaperContributeEnterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            // Any other combination, such as a picker result that is neither OK nor cancelled,
            // finishes.
            finish();
        }
    }


    protected void startContributeActivity(String localPath) {
        Intent intent = new Intent(WallpaperContributeEnterActivity.this, WallpaperContributeActivity.class);
        intent.putExtra("URI", localPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The answer comes back in onActivityResult under contributeRequestCode.
        startActivityForResult(intent, contributeRequestCode);
    }
}

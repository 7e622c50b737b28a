/*
 * Saves the edited wallpaper when the save button is tapped. If loading has produced a Wallpaper,
 * it stores the trimmed description, marks the wallpaper as selected, records the current time as
 * the manual-set date and notifies the keyguard service. Whether or not a wallpaper exists, the
 * keyboard is hidden and the activity finishes.
 */
package com.drarivo.suite.lockscreen.activity;

import android.os.RemoteException;
import android.view.View;

import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;

import java.util.Calendar;

class WallpaperSaveClickListener implements View.OnClickListener {

    final CustomWallpaperActivity activity;

    WallpaperSaveClickListener(CustomWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Null while loading is still running or after it failed; the tap then just closes the
        // screen without saving anything.
        if (activity.wallpaper != null) {
            // Trimming means a description of only spaces is stored as an empty string.
            activity.wallpaper.setDescription(activity.descriptionEdit.getText().toString().trim());
            AppSettings2.setSelectedWallpaper(activity.wallpaper);
            AppSettings2.setManualSetWallpaperDate(Calendar.getInstance().getTime());
            // The keyguard service is called across processes; a RemoteException is only printed,
            // so the settings saved above stay saved and the screen still closes.
            try {
                ((NiceLockApplication) activity.getApplication()).getKeyguardService().notifyWallpaperChanged();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        KeyboardUtils.hideSoftKeyboardForActivity(activity.getActivity());
        activity.finish();
    }

}
